package lib.common.basic.util;

import android.content.Context;
import android.content.res.Resources;

public final class StatusBarUtils {

    private StatusBarUtils() {
    }

    /**
     * The status bar height in px, or 0 where the system names none.
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
