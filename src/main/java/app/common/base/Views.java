package app.common.base;

import android.view.View;

public final class Views {

    private Views() {
    }

    /**
     * Shows the view, or takes it out of the layout (GONE).
     */
    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
