package dlee.vn.client.base.menu;

import android.graphics.drawable.Drawable;

/**
 * One row of the drawer menu: its icon, its title and the id that the screen dispatches on.
 */
public class ItemMenu {
    private Drawable icon;
    private String title;
    private int id;

    public ItemMenu(Drawable icon, String title, int id) {
        this.icon = icon;
        this.title = title;
        this.id = id;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public int getId() {
        return id;
    }
}
