package com.viewbinder.android.ext

import android.view.View
import androidx.fragment.app.Fragment
import com.views.android.ktx.ViewFinders

/**
 * The fragment's view with the id, found on first use.
 */
fun <V : View> Fragment.bindView(id: Int): Lazy<V> = ViewFinders.bindView(this, id)
