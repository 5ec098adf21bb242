/*
 * Supplies the initializer for a Notifier's lazy LocalBroadcastManager: invoke fetches the manager
 * bound to the shared MainApplication, so it only succeeds once MainApplication.onCreate has
 * stored that application.
 */
package app.core;

import a.NativeUtil;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BroadcastManagerFactory extends Lambda<LocalBroadcastManager> implements Function0<LocalBroadcastManager> {

    public static final BroadcastManagerFactory INSTANCE;

    static {
        NativeUtil.classesInit0(14);
        INSTANCE = new BroadcastManagerFactory();
    }

    public BroadcastManagerFactory() {
        super(0);
    }

    @Override
    public final LocalBroadcastManager invoke() {
        return LocalBroadcastManager.getInstance(MainApplication.companion.a());
    }
}
