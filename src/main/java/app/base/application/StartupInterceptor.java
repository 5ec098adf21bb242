/*
 * Declares one step of the app's start; its callback type is Kotlin's Function0, so a Kotlin
 * lambda fits it.
 */
package app.base.application;

import android.content.Context;

import kotlin.jvm.functions.Function0;

/**
 * A step of the start that may hold it up: d() tells whether it applies, f runs it and then calls
 * the callback to go on.
 */
public interface StartupInterceptor {

    boolean d();

    void f(Context context, Function0<Void> callback);
}
