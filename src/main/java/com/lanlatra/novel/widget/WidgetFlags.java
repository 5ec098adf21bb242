/*
 * The static getFlag always returns 1; the private constructor keeps the class from being
 * instantiated.
 */
package com.lanlatra.novel.widget;

/**
 * Part of the app's string hiding, which the project keeps hidden. The flag keeps RedCountBean's
 * guarded branch from running.
 */
public final class WidgetFlags {

    private WidgetFlags() {
    }

    public static int getFlag() {
        return 1;
    }
}
