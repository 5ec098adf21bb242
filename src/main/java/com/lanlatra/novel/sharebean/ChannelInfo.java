/*
 * Lazily builds one instance holding the channel string resource, read through the Context that
 * MainApplication.companion.a() returns.
 */
package com.lanlatra.novel.sharebean;

import com.meimanyuan.app.R;

import app.core.MainApplication;

/**
 * The channel the app was distributed through (the setting R.string.channel).
 */
public final class ChannelInfo {

    private static volatile ChannelInfo instance;

    private final String channel;

    private ChannelInfo(String channel) {
        this.channel = channel;
    }

    public static ChannelInfo getInstance() {
        if (instance == null) {
            // The string is read once, when the instance is built; this instance never sees later
            // resource changes.
            instance = new ChannelInfo(MainApplication.companion.a().getString(R.string.channel));
        }
        return instance;
    }

    public String getChannel() {
        return channel;
    }
}
