/*
 * Wraps the host fragment's context at construction, so the fragment must already be attached;
 * requireContext throws otherwise.
 */
package com.lanlatra.basic.ui;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.fragment.app.Fragment;

/**
 * The view part of a fragment: it sets up and fills the fragment's views, and is a context bound to
 * its host, so it serves where a Context goes.
 */
public abstract class ViewAssistant<F extends Fragment> extends ContextWrapper {

    private final F host;

    public ViewAssistant(F host) {
        super(host.requireContext());
        this.host = host;
    }

    public final F getHost() {
        return host;
    }

    /**
     * getContext asks the host on every call, so it follows the host's current context rather than
     * the one wrapped at construction, and it throws once the host is detached.
     */
    public final Context getContext() {
        return host.requireContext();
    }

    public abstract void initView();
}
