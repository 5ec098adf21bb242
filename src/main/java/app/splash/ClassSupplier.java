/*
 * Stateless singleton Kotlin function with no parameters whose native invoke returns a Class;
 * ActivityTracker wraps it in a Lazy.
 */
package app.splash;

import a.NativeUtil;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ClassSupplier extends Lambda<Class<?>> implements Function0<Class<?>> {
    public static final ClassSupplier INSTANCE;

    @Override
    public final native Class<?> invoke();

    static {
        NativeUtil.classesInit0(4);
        INSTANCE = new ClassSupplier();
    }

    public ClassSupplier() {
        // Arity 0 matches Function0.
        super(0);
    }
}
