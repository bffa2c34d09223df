/*
 * A student login reply, carrying only the name it inherits.
 */
package dynamic.school.informatics.mvvm.model;

public class StudentLogin extends LoginModel {
}
