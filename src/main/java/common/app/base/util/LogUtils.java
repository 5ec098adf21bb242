package common.app.base.util;

import android.util.Log;

public final class LogUtils {

    private LogUtils() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
