/*
 * Supplies ad sizes in dp: a listener's own hint when it gives one, else the screen width.
 */
package ad.provider;

import android.content.Context;
import android.util.DisplayMetrics;

public final class AdSizeHelper {

    private AdSizeHelper() {
    }

    /**
     * The listener's size hint, or null when it gives none.
     */
    public static AdSizeHint getSizeHint(AdProviderListener listener) {
        return listener instanceof AdSizeHint ? (AdSizeHint) listener : null;
    }

    /**
     * The screen width in dp.
     */
    public static int getDefaultWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The cast truncates: 1080 px at density 2.75 gives 392.7, so 392 dp.
        return (int) (metrics.widthPixels / metrics.density);
    }
}
