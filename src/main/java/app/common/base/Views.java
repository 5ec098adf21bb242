/*
 * Each padding setter changes one side and reads the other three back.
 */
package app.common.base;

import android.view.View;

public final class Views {

    private Views() {
    }

    /**
     * Shows the view, or takes it out of the layout (GONE).
     */
    public static void setVisible(View view, boolean visible) {
        // GONE frees the view's space in the layout, unlike INVISIBLE.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Sets the left padding. */
    public static void setPaddingLeft(View view, int px) {
        // Sets the physical left, not start, so right-to-left layouts are not mirrored.
        view.setPadding(px, view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
    }

    /** Sets the right padding. */
    public static void setPaddingRight(View view, int px) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), px, view.getPaddingBottom());
    }
}
