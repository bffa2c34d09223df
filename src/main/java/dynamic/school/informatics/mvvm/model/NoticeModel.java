/*
 * A notice reply, with the same fields and row text as NewsModel.
 */
package dynamic.school.informatics.mvvm.model;

public class NoticeModel extends NewsModel {
}
