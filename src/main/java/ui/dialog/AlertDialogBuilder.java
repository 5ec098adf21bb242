package ui.dialog;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Builds a SimpleAlertDialog: button 1 is the params' negative button, button 2 the positive one;
 * a button left without text is hidden.
 */
public final class AlertDialogBuilder {

    private final SimpleAlertDialog.AlertSheetParams params = new SimpleAlertDialog.AlertSheetParams();

    public AlertDialogBuilder setTitle(String title) {
        params.setTitle(title);
        return this;
    }

    public AlertDialogBuilder setMessage(String message) {
        params.setMessage(message);
        return this;
    }

    public AlertDialogBuilder setCancelListener(Function1<? super SimpleAlertDialog, Unit> listener) {
        params.setCancelListener(listener);
        return this;
    }

    public AlertDialogBuilder setButton1(String text, Function1<? super SimpleAlertDialog, Unit> listener) {
        params.setNegativeButtonText(text);
        params.setNegativeButtonListener(listener);
        return this;
    }

    public AlertDialogBuilder setButton2(String text, Function1<? super SimpleAlertDialog, Unit> listener) {
        params.setPositiveButtonText(text);
        params.setPositiveButtonListener(listener);
        return this;
    }

    public SimpleAlertDialog build(Activity activity) {
        SimpleAlertDialog dialog = new SimpleAlertDialog(activity);
        dialog.setParams(params);
        return dialog;
    }
}
