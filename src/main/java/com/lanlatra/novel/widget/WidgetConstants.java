/*
 * Holds only a compile-time int constant, seed; the private constructor keeps the class from being
 * instantiated.
 */
package com.lanlatra.novel.widget;

/**
 * Part of the app's string hiding, which the project keeps hidden.
 */
public final class WidgetConstants {

    public static final int seed = 0;

    private WidgetConstants() {
    }
}
