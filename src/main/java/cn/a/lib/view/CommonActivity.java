/*
 * Subclasses supply a toolbar and onFailed; onEvent is an empty default, so a screen overrides it
 * only when it handles letters.
 */
package cn.a.lib.view;

import android.content.BroadcastReceiver;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.core.MainApplication;
import app.core.NotifyDestination;

/**
 * Base of the screens that take letters: registered with the app's notifier from onCreate to
 * onDestroy.
 */
public abstract class CommonActivity extends AppCompatActivity implements NotifyDestination {

    private BroadcastReceiver receiver;

    public abstract Toolbar getToolbar();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver from c(this) is kept, so onDestroy can pass the same one to d.
        receiver = MainApplication.companion.a().e().c(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MainApplication.companion.a().e().d(receiver);
    }

    @Override
    public void onEvent(int code, Bundle letter) {
    }
}
