/*
 * Builds its list in code, one white row per entry of the report_reasons array, and hands the
 * tapped reason to a listener along with the row view.
 */
package com.app.module.report.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.lanlatra.novel.modules_index.R

/** A reason to report a post; value is what the server is sent. */
class ReportItem(val value: String)

/**
 * Lists the reasons to report a post; a tap on one goes to the item click listener.
 */
class ReportDialog(context: Context) : Dialog(context) {

    private var onItemClick: ((View, ReportItem) -> Unit)? = null

    init {
        val list = LinearLayout(context)
        list.orientation = LinearLayout.VERTICAL
        list.setBackgroundColor(Color.WHITE)
        for (reason in context.resources.getStringArray(R.array.report_reasons)) {
            val item = TextView(context)
            item.text = reason
            item.setTextColor(Color.DKGRAY)
            // Raw pixels, not dp, so rows look smaller on denser screens.
            item.setPadding(48, 32, 48, 32)
            // The listener is read at tap time: one set after construction still applies, and a
            // tap before any is set does nothing. The reason text itself becomes the item's value.
            item.setOnClickListener { onItemClick?.invoke(it, ReportItem(reason)) }
            list.addView(item)
        }
        setContentView(list)
    }

    fun setOnItemClickListener(listener: (View, ReportItem) -> Unit) {
        onItemClick = listener
    }
}

fun createReportDialog(context: Context): ReportDialog = ReportDialog(context)
