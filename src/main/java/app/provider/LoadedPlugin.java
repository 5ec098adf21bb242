/*
 * The context is final and public, set once by the constructor.
 */
package app.provider;

import android.content.Context;

/**
 * A plug-in that the host has loaded, with the context its components run in.
 */
public final class LoadedPlugin {

    public final Context context;

    public LoadedPlugin(Context context) {
        this.context = context;
    }
}
