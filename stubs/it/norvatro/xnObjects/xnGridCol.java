// Stand-in for the outside grid library (xnObjects): one column of an xnGrid (data field, header caption, width, gravity).
package it.norvatro.xnObjects;

import android.view.Gravity;

public class xnGridCol {
    private String field = "";
    private String caption = "";
    private int width;
    private int gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;

    /** The data field (map key, cursor column or JSON name) the column shows. */
    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    /** The header text. */
    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    /** The width in px; a column of width 0 has no cell. */
    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /** The gravity of the column's cell and header texts. */
    public int getGravity() {
        return gravity;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }
}
