package lib.basic.common.util;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtils {

    private ToastUtils() {
    }

    public static void showToast(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }

    /**
     * showToast with its defaults: mask bit 2 leaves the duration at Toast.LENGTH_SHORT.
     */
    public static void showToast$default(Context context, String text, int duration, int mask, Object marker) {
        showToast(context, text, (mask & 2) != 0 ? Toast.LENGTH_SHORT : duration);
    }
}
