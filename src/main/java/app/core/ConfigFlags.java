/*
 * Exposes one shared INSTANCE whose flag getters and setters are all native methods, implemented
 * outside Java.
 */
package app.core;

import a.NativeUtil;

public final class ConfigFlags {

    public static final ConfigFlags INSTANCE;

    static {
        NativeUtil.classesInit0(19);
        INSTANCE = new ConfigFlags();
    }

    public final native boolean d(boolean enable);

    public final native boolean a();

    public final native void e(boolean debug);

    public final native boolean b();

    public final native boolean c();
}
