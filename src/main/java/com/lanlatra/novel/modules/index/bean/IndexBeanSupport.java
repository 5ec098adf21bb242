/*
 * Keeps no state: getFlag always returns -1, resolveText returns its argument unchanged, and seed
 * is a compile-time constant.
 */
package com.lanlatra.novel.modules.index.bean;

/**
 * Part of the app's string hiding, which the project keeps hidden: nothing here decodes. The flag
 * keeps FeedbackTag's guarded branch from running.
 */
public final class IndexBeanSupport {

    public static final int seed = 0;

    private IndexBeanSupport() {
    }

    public static int getFlag() {
        return -1;
    }

    /**
     * Gives the hidden text back as it is.
     */
    public static String resolveText(String text) {
        // A null argument comes back as null.
        return text;
    }
}
