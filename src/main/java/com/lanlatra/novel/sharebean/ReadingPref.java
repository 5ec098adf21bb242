/*
 * An immutable holder of one int gender value, set at construction and read back through
 * getGender.
 */
package com.lanlatra.novel.sharebean;

/**
 * The reader's preference: gender 2 reads girls' books first, any other value boys' books.
 */
public class ReadingPref {

    private final int gender;

    public ReadingPref(int gender) {
        this.gender = gender;
    }

    public int getGender() {
        return gender;
    }
}
