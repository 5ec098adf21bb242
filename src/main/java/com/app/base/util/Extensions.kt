/*
 * Kotlin helpers; fastLazy suits values touched from one thread only, since two threads may each
 * run its initializer.
 */
package com.app.base.util

import android.content.Context
import android.widget.Toast
import lib.basic.common.util.ToastUtils

/** A lazy value for one thread: no locking. */
fun <T> fastLazy(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)

/** The item at the index, or null past either end. */
fun <T> List<T>.safeGet(index: Int): T? = getOrNull(index)

fun Context.showToast(text: String) = ToastUtils.showToast(this, text, Toast.LENGTH_SHORT)
