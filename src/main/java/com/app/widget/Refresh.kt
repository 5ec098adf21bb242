/*
 * An extension that sets a SwipeRefreshLayout's spinner colours and sends the swipe gesture to the
 * given lambda.
 */
package com.app.widget

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lanlatra.novel.modules_index.R

/** A swipe down runs onRefresh; the spinner takes the app's colours. */
fun SwipeRefreshLayout.setupRefresh(onRefresh: () -> Unit) {
    setColorSchemeResources(R.color.colorMainForeground, R.color.colorMainForegroundDark)
    // The listener only calls onRefresh; the caller stops the spinner with isRefreshing = false.
    setOnRefreshListener { onRefresh() }
}
