/*
 * A base activity that switches the status bar icon colour by editing the window's system UI
 * flags.
 */
package com.lanlatra.basic.activity;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

/**
 * Base of the app's screens.
 */
public class BaseActivity extends FragmentActivity {

    /**
     * Dark status bar icons, for a light status bar, when asked for; light ones otherwise.
     */
    public void updateStatusBarState(boolean lightStatusBar) {
        View decor = getWindow().getDecorView();
        // The current flags are read first and only the light-status-bar bit is changed, so other
        // flags, such as fullscreen or layout ones, stay as they were.
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(lightStatusBar ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
