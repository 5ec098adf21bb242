/*
 * Ties a ConfigManager listener to a lifecycle: it is registered at call time and unregistered on
 * ON_DESTROY, so the caller needs no cleanup.
 */
package com.lanlatra.basic.global

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.app.base.config.ConfigManager

/**
 * Hears each change of the app-wide value of the type (such as the signed-in User) while this
 * owner lives: the new value, and whether it was just set.
 */
fun <T> LifecycleOwner.observeGlobal(type: Class<T>, observer: (T?, Boolean) -> Unit) {
    // The same listener instance is kept so that unregister removes exactly what register added.
    val listener = ConfigManager.OnConfigChangedListener<T> { value, changed -> observer(value, changed) }
    ConfigManager.getInstance().register(type, listener, false)
    lifecycle.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) {
            ConfigManager.getInstance().unregister(type, listener)
        }
    })
}
