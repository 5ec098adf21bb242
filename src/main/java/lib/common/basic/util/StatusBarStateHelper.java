package lib.common.basic.util;

import android.app.Activity;
import android.os.Build;

public final class StatusBarStateHelper {

    private StatusBarStateHelper() {
    }

    /**
     * Whether the activity's status bar can take dark icons (Android 6 and later).
     */
    public static boolean canUseStatusBar(Activity activity) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
