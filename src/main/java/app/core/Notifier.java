/*
 * Lets parts of the app exchange in-process events over a LocalBroadcastManager, received under
 * the single action TAG. Each registration wraps a NotifyDestination in a DestinationReceiver,
 * which turns every matching broadcast into an onFailed or onEvent call. The manager is looked up
 * lazily from the shared application, and the app-wide instance is reached through companion.a().
 */
package app.core;

import a.NativeUtil;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Notifier {

    /**
     * Lazy, so the manager is only fetched on the first b call rather than when the Notifier is
     * built.
     */
    public final Lazy broadcastManager$delegate = LazyKt.lazy(BroadcastManagerFactory.INSTANCE);

    public Notifier() {
    }

    public Notifier(DefaultConstructorMarker marker) {
        this();
    }

    public final LocalBroadcastManager b() {
        return (LocalBroadcastManager) broadcastManager$delegate.getValue();
    }

    /**
     * Registers the destination for letters (local broadcasts with the action TAG) and gives the
     * receiver that d() unregisters.
     */
    public final BroadcastReceiver c(NotifyDestination destination) {
        DestinationReceiver receiver = new DestinationReceiver(destination);
        // Each call registers a new receiver, so registering one destination twice delivers every
        // broadcast to it twice.
        b().registerReceiver(receiver, new IntentFilter(TAG));
        return receiver;
    }

    public final void d(BroadcastReceiver receiver) {
        b().unregisterReceiver(receiver);
    }

    public static final class DestinationReceiver extends BroadcastReceiver {

        public final NotifyDestination destination;

        static {
            NativeUtil.classesInit0(15);
        }

        public DestinationReceiver(NotifyDestination destination) {
            Intrinsics.checkNotNullParameter(destination, "destination");
            this.destination = destination;
        }

        /**
         * A letter carries its "code" and, for a failure, a "message"; otherwise its "letter"
         * bundle.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            int code = intent.getIntExtra("code", 0);
            String message = intent.getStringExtra("message");
            // A non-null message alone picks the failure path; e.g. code 3 with message "x" calls
            // onFailed(3, "x"), and a missing code reads as 0.
            if (message != null) {
                destination.onFailed(code, message);
            } else {
                Bundle letter = intent.getBundleExtra("letter");
                // A missing letter becomes an empty Bundle, so onEvent never receives null.
                destination.onEvent(code, letter != null ? letter : new Bundle());
            }
        }
    }

    public static final class NotifierCompanion {

        static {
            NativeUtil.classesInit0(16);
        }

        public NotifierCompanion() {
        }

        public NotifierCompanion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The app's notifier.
         */
        public final Notifier a() {
            // Throws if the application or its notifier has not been set yet.
            return MainApplication.companion.a().e();
        }
    }

    public static final NotifierCompanion companion;
    public static final String TAG;

    static {
        NativeUtil.classesInit0(23);
        companion = new NotifierCompanion(null);
        String simpleName = Notifier.class.getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, "XNotifier::class.java.simpleName");
        // TAG equals the simple class name, "Notifier"; a broadcast reaches the receivers only
        // with this as its action.
        TAG = simpleName;
    }

    public static final String getTag() {
        return TAG;
    }
}
