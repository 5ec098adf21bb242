package lib.widget.toast;

import android.widget.Toast;

import app.core.MainApplication;

import lib.basic.common.util.ToastUtils;

public final class ToastHelper {

    private ToastHelper() {
    }

    /**
     * A short toast from the app.
     */
    public static void show(String text) {
        ToastUtils.showToast(MainApplication.companion.a(), text, Toast.LENGTH_SHORT);
    }
}
