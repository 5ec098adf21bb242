package app.core;

import a.NativeUtil;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Notifier {

    /**
     * Each Notifier instance has its own lazy, so BroadcastManagerFactory runs on first access per
     * Notifier, not once per process.
     */
    public final Lazy broadcastManager$delegate = LazyKt.lazy(BroadcastManagerFactory.INSTANCE);

    public Notifier() {
    }

    public Notifier(DefaultConstructorMarker marker) {
        this();
    }

    public final native LocalBroadcastManager b();

    public final native BroadcastReceiver c(NotifyDestination destination);

    public final native void d(BroadcastReceiver receiver);

    public static final class DestinationReceiver extends BroadcastReceiver {

        public final NotifyDestination destination;

        static {
            NativeUtil.classesInit0(15);
        }

        /**
         * A null destination throws at once, so the field is never null after construction.
         */
        public DestinationReceiver(NotifyDestination destination) {
            Intrinsics.checkNotNullParameter(destination, "destination");
            this.destination = destination;
        }

        @Override
        public native void onReceive(Context context, Intent intent);
    }

    public static final class NotifierCompanion {

        static {
            NativeUtil.classesInit0(16);
        }

        public NotifierCompanion() {
        }

        /**
         * The marker is ignored and the static block passes null.
         */
        public NotifierCompanion(DefaultConstructorMarker marker) {
            this();
        }

        public final native Notifier a();
    }

    public static final NotifierCompanion companion;
    public static final String TAG;

    static {
        // Runs before companion and TAG are assigned.
        NativeUtil.classesInit0(23);
        companion = new NotifierCompanion(null);
        // TAG is the simple class name, checked non-null once when the class loads.
        String simpleName = Notifier.class.getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, "XNotifier::class.java.simpleName");
        TAG = simpleName;
    }

    public static final String getTag() {
        return TAG;
    }
}
