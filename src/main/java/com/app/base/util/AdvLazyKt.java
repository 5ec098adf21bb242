/*
 * All three return the Kotlin standard library's default lazy, which synchronizes, so the
 * initializer runs only once even when threads race to first access.
 */
package com.app.base.util;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/**
 * Lazy values: the initializer runs once, on first access.
 */
public final class AdvLazyKt {

    private AdvLazyKt() {
    }

    public static <T> Lazy<T> lazy(Function0<? extends T> initializer) {
        return LazyKt.lazy(initializer);
    }

    public static <T> Lazy<T> lazyOf(Function0<? extends T> initializer) {
        return lazy(initializer);
    }

    public static <T> Lazy<T> createLazy(Function0<? extends T> initializer) {
        return lazy(initializer);
    }
}
