/*
 * The account named in a login reply; Gson fills name from the JSON field of the same name.
 */
package dynamic.school.informatics.mvvm.model;

/** The person a login answers with. */
public class LoginModel {
    private String name;

    public String getName() {
        return name;
    }
}
