/*
 * An extension on an RxBus Bus that registers the owner and unregisters it when the owner's
 * lifecycle reaches ON_DESTROY.
 */
package com.lanlatra.basic.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.hwangjr.rxbus.Bus

/**
 * Registers the owner's @Subscribe methods on the bus until the owner is destroyed.
 */
fun Bus.registerSubscriber(owner: LifecycleOwner) {
    // Registration happens at call time, so events posted at any point before destruction reach
    // the owner, even while it is stopped.
    register(owner)
    owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) {
            unregister(owner)
        }
    })
}
