/*
 * A parent login reply, carrying only the name it inherits.
 */
package dynamic.school.informatics.mvvm.model;

public class ParentLoginModel extends LoginModel {
}
