/*
 * An immutable More entry whose toString returns the title, so list adapters show the title as the
 * row text. icon is a drawable resource id.
 */
package dynamic.school.informatics.mvvm.model;

/** An entry of the More menu: its title and the drawable of its icon. */
public class MoreModel {
    private final String title;
    private final int icon;

    public MoreModel(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    @Override
    public String toString() {
        return title;
    }
}
