/*
 * Hands the theme resource straight to the platform Dialog, which styles its window with it.
 */
package app.base.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * A dialog in the given theme.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
