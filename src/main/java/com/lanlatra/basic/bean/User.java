package com.lanlatra.basic.bean;

/**
 * The signed-in reader; getCurrentUser() is null while nobody is signed in.
 */
public class User {

    private static volatile User currentUser;

    public int userId;
    public int memberId;

    public static User getCurrentUser() {
        return currentUser;
    }

    public int getUserId() {
        return userId;
    }

    public int getMemberId() {
        return memberId;
    }
}
