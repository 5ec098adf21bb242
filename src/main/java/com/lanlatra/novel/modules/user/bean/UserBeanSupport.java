/*
 * Keeps no state: getFlag always returns -1, resolveText returns its argument, decode always
 * returns null whatever it is given, and getContent reads a FeedbackTag's content field.
 */
package com.lanlatra.novel.modules.user.bean;

/**
 * Part of the app's string hiding, which the project keeps hidden: nothing here decodes.
 */
public final class UserBeanSupport {

    private UserBeanSupport() {
    }

    public static int getFlag() {
        return -1;
    }

    /**
     * Gives the hidden text back as it is.
     */
    public static String resolveText(String text) {
        return text;
    }

    /**
     * Decodes nothing; callers drop the result.
     */
    public static String decode(short[] table, int offset, int key, int length) {
        return null;
    }

    public static String getContent(FeedbackTag tag) {
        return tag.content;
    }
}
