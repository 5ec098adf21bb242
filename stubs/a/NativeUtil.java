package a;

/**
 * Stand-in for the app protector's runtime. The protector's native library, which bound the bodies
 * of the app's native methods, is not part of the project; this binds nothing.
 */
public final class NativeUtil {

    public static void classesInit0(int index) {
    }
}
