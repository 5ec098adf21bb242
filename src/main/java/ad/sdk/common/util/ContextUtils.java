/*
 * Finds the activity behind a context by walking ContextWrapper base contexts; both shorter
 * helpers ask for any Activity.
 */
package ad.sdk.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public final class ContextUtils {

    private ContextUtils() {
    }

    /**
     * The activity of the given type that the context is or wraps, or null.
     */
    public static <T extends Activity> T getActivityOfType(Context context, Class<T> type) {
        while (context != null) {
            if (type.isInstance(context)) {
                return type.cast(context);
            }
            // A theme wrapper around an activity yields the activity one step down; an application
            // context ends at a base that is not a wrapper and gives null.
            context = context instanceof ContextWrapper ? ((ContextWrapper) context).getBaseContext() : null;
        }
        return null;
    }

    public static Activity getActivityByContext(Context context) {
        return getActivityOfType(context, Activity.class);
    }

    public static Activity getActivity(Context context) {
        return getActivityOfType(context, Activity.class);
    }
}
