/*
 * Holds a public static agreed flag plus two native statics: a returns a boolean and b takes one.
 */
package app.splash;

import a.NativeUtil;

public final class SplashFlags {
    /**
     * Defaults to false until it is assigned.
     */
    public static boolean agreed;

    static {
        NativeUtil.classesInit0(5);
    }

    public static final native boolean a();

    public static final native void b(boolean value);
}
