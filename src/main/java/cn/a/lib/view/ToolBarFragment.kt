/*
 * Shows a toolbar header pushed below the status bar and a back button that finishes the host
 * activity. The area below it holds the fragment that the subclass returns from
 * createContentFragment, placed into fl_fragment_toolbar.
 */
package cn.a.lib.view

import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import app.core.base.UiUtils
import cn.a.lib.view.use.UseFragment
import com.google.android.material.appbar.AppBarLayout
import com.lanlatra.basic.R

abstract class ToolBarFragment : UseFragment() {

    override val layoutId: Int
        get() = R.layout.fragment_toolbar_layout

    /**
     * Uses requireView, so it must run after a view has been created; a new content fragment is
     * made and put in place on each call.
     */
    override fun onInitView() {
        super.onInitView()
        setupToolbarHeader()
        requireView().findViewById<View>(R.id.iv_toolbar_layout_back).setOnClickListener {
            activity?.finish()
        }
        UiUtils.replaceFragment(this, R.id.fl_fragment_toolbar, createContentFragment())
    }

    abstract fun createContentFragment(): Fragment

    /**
     * The cast requires the header to be a direct child of an AppBarLayout; a top margin equal to
     * the status bar height keeps the header below it.
     */
    fun setupToolbarHeader() {
        requireView().findViewById<ViewGroup>(R.id.ll_fragment_toolbar_header).run {
            updateLayoutParams<AppBarLayout.LayoutParams> {
                topMargin = UiUtils.getStatusBarHeight(this@ToolBarFragment)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
