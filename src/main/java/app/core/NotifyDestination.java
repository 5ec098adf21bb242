/*
 * CommonActivity implements it, leaving onEvent empty and onFailed to its subclasses.
 */
package app.core;

import android.os.Bundle;

/**
 * A screen that receives letters through the Notifier: each letter as onEvent, each failure as
 * onFailed.
 */
public interface NotifyDestination {

    void onEvent(int code, Bundle letter);

    void onFailed(int code, String message);
}
