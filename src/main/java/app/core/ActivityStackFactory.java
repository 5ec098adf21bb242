/*
 * Supplies the initializer behind MainApplication's lazy activity stack: invoke builds a new empty
 * Stack on each call, and the lazy wrapper keeps only the first one it gets.
 */
package app.core;

import a.NativeUtil;

import android.app.Activity;

import java.util.Stack;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityStackFactory extends Lambda<Stack<Activity>> implements Function0<Stack<Activity>> {

    public static final ActivityStackFactory INSTANCE;

    static {
        NativeUtil.classesInit0(21);
        INSTANCE = new ActivityStackFactory();
    }

    public ActivityStackFactory() {
        super(0);
    }

    @Override
    public final Stack<Activity> invoke() {
        return new Stack<>();
    }
}
