/*
 * A facilities reply, with the same fields and row text as NewsModel.
 */
package dynamic.school.informatics.mvvm.model;

public class ServiceModel extends NewsModel {
}
