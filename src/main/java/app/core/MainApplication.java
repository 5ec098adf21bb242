/*
 * Starts the application process and keeps process-wide state reachable through the static
 * companion: the application object, held in a not-null delegate, and a lazily built stack of live
 * activities. onCreate stores the application first, then creates its Notifier, initializes the
 * MMKV and ARouter libraries and registers the lifecycle callbacks, which keep the stack current
 * through i and j, while c reads its top. The user and notifier properties are not-null delegates
 * that throw IllegalStateException if read before being set.
 */
package app.core;

import a.NativeUtil;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.mmkv.MMKV;

import cn.a.lib.app.delegate.IApplicationDelegate;
import cn.a.lib.bean.XUser;

import java.util.List;
import java.util.Stack;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.Delegates;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public class MainApplication extends Application {

    /**
     * Property references for user (index 0) and notifier (index 1), passed to their not-null
     * delegates on every get and set.
     */
    public static final KProperty[] properties;

    public static final class AppCompanion {
        public static final KProperty[] properties;

        static {
            NativeUtil.classesInit0(17);
            KProperty[] props = new KProperty[1];
            MutablePropertyReference1Impl appRef = new MutablePropertyReference1Impl(AppCompanion.class, "app",
                    "getApp()Lcn/a/lib/app/CommonApplication;", 0);
            Reflection.mutableProperty1(appRef);
            props[0] = appRef;
            properties = props;
        }

        public AppCompanion() {
        }

        public AppCompanion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Reads the stored application; the not-null delegate throws IllegalStateException if d
         * has not run yet.
         */
        public final MainApplication a() {
            return (MainApplication) sharedHolder.getValue(this, properties[0]);
        }

        /**
         * The first call builds the stack through ActivityStackFactory; later calls return that
         * same stack.
         */
        public final Stack<Activity> b() {
            return (Stack<Activity>) activityStack.getValue();
        }

        public final MainApplication c() {
            return a();
        }

        public final void d(MainApplication value) {
            sharedHolder.setValue(this, properties[0], value);
        }
    }

    public List<IApplicationDelegate> delegates;
    public final ReadWriteProperty user = Delegates.INSTANCE.notNull();
    public final ReadWriteProperty notifier = Delegates.INSTANCE.notNull();

    public static final AppCompanion companion;
    public static final ReadWriteProperty sharedHolder;
    public static final Lazy activityStack;

    static {
        NativeUtil.classesInit0(18);
        KProperty[] props = new KProperty[2];
        MutablePropertyReference1Impl userRef = new MutablePropertyReference1Impl(MainApplication.class, "user",
                "getUser()Lcn/a/lib/bean/XUser;", 0);
        Reflection.mutableProperty1(userRef);
        props[0] = userRef;
        MutablePropertyReference1Impl notifierRef = new MutablePropertyReference1Impl(MainApplication.class,
                "notifier", "getNotifier()Lcn/a/lib/app/XNotifier;", 0);
        Reflection.mutableProperty1(notifierRef);
        props[1] = notifierRef;
        properties = props;
        companion = new AppCompanion(null);
        sharedHolder = Delegates.INSTANCE.notNull();
        activityStack = LazyKt.lazy(ActivityStackFactory.INSTANCE);
    }

    public static final ReadWriteProperty getSharedHolder() {
        return sharedHolder;
    }

    public static final Lazy getActivityStack() {
        return activityStack;
    }

    public native void h();

    public final native void d();

    public final native SharedPreferences f();

    public final native SharedPreferences.Editor g();

    /**
     * The activity on top of the stack, or null when none is open.
     */
    public final Activity c() {
        Stack<Activity> stack = companion.b();
        // isEmpty is checked first because Stack.peek throws EmptyStackException on an empty
        // stack.
        return stack.isEmpty() ? null : stack.peek();
    }

    public final void i(Activity activity) {
        // Each new activity lands on top, which is the entry c reports.
        companion.b().push(activity);
    }

    public final void j(Activity activity) {
        // Stack.remove matches with equals and leaves the stack unchanged when the activity is
        // absent.
        companion.b().remove(activity);
    }

    public final Notifier e() {
        // Throws IllegalStateException until k has stored a notifier, as onCreate does.
        return (Notifier) notifier.getValue(this, properties[1]);
    }

    public final void k(Notifier notifier) {
        this.notifier.setValue(this, properties[1], notifier);
    }

    public final native void l(XUser user);

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come first: the Notifier's broadcast manager and the lifecycle callbacks read the
        // application through companion.a(), which throws until this call.
        companion.d(this);
        k(new Notifier());
        MMKV.initialize(this);
        ARouter.init(this);
        // Registered last; from here on every created and destroyed activity updates the stack.
        registerActivityLifecycleCallbacks(AppLifecycleCallbacks.INSTANCE);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }
}
