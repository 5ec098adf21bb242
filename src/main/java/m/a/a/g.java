package m.a.a;

import android.view.View;

/**
 * Padding of a view's sides.
 */
public final class g {

    private g() {
    }

    /** Sets the left padding. */
    public static void c(View view, int px) {
        view.setPadding(px, view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
    }

    /** Sets the right padding. */
    public static void b(View view, int px) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), px, view.getPaddingBottom());
    }
}
