/*
 * Gson fills both fields, and a row reads as the title, a line break, then the description.
 */
package dynamic.school.informatics.mvvm.model;

/** A news item; notices and services have the same shape. toString() is what a list row shows. */
public class NewsModel {
    private String title;
    private String description;

    @Override
    public String toString() {
        return title + "\n" + description;
    }
}
