package lib.widget.toast;

import android.widget.Toast;

import app.core.MainApplication;

public final class ToastHelper {

    private ToastHelper() {
    }

    /**
     * A short toast from the app.
     */
    public static void show(String text) {
        Toast.makeText(MainApplication.companion.a(), text, Toast.LENGTH_SHORT).show();
    }
}
