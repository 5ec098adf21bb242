/*
 * getCurrentUser and setCurrentUser read and write ConfigManager's entry keyed by User.class;
 * memberId is a public field that getMemberId returns as is.
 */
package com.lanlatra.basic.bean;

import com.app.base.config.ConfigManager;

/**
 * The signed-in reader, an app-wide value (ConfigManager) that screens can observe;
 * getCurrentUser() is null while nobody is signed in.
 */
public class User {

    public int memberId;

    public static User getCurrentUser() {
        return ConfigManager.getInstance().get(User.class);
    }

    public static void setCurrentUser(User user) {
        ConfigManager.getInstance().set(User.class, user);
    }

    public int getMemberId() {
        return memberId;
    }
}
