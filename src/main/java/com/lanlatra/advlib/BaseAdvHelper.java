/*
 * State shared by the ad helpers, with T bound to the subclass's own type. mContext is fixed at
 * construction; mAdvContainer is null until a subclass sets it.
 */
package com.lanlatra.advlib;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Base of the ad helpers: the context and the container that the ad goes into.
 */
public abstract class BaseAdvHelper<T extends BaseAdvHelper<T>> {

    protected final Context mContext;
    protected ViewGroup mAdvContainer;

    public BaseAdvHelper(Context context) {
        mContext = context;
    }
}
