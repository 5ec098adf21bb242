/*
 * Shows a paged list in a RecyclerView inside a SmartRefreshLayout. Refresh resets page to 1 and
 * load-more keeps it, and both call onDataRequested, where subclasses fetch data. The subclass
 * then reports how many items came back through handleLoadResult, which moves page forward or
 * turns load-more off. onComplete closes both loading states and shows the empty view when the
 * adapter is empty. Setup runs in onViewCreated only while the recycler has no adapter.
 */
package cn.a.lib.view.use

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.base.UiUtils
import cn.a.lib.widget.recycler.base.HaoAdapter
import cn.a.lib.widget.recycler.extra.createAdapter
import com.lanlatra.basic.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import f.s.a.b.b.a_2
import f.s.a.b.c.b
import f.s.a.b.d.a.c
import f.s.a.b.d.a.f_2
import lib.widget.toast.ToastHelper

abstract class UseKtRecyclerViewFragment : UseFragment() {
    /**
     * Resolved on first access, so it must not be read before the view exists.
     */
    val recyclerView : RecyclerView by lazy {
        requireView().findViewById(R.id.swipe_target)
    }

    /**
     * Default adapter with an empty item layout and a binder that does nothing; onComplete reads
     * its itemCount to decide on the empty view.
     */
    open val adapter2 : HaoAdapter<*> by lazy {
        createAdapter(R.layout.item_empty_use) { _, _, _, _, _ ->

        }
    }

    open val itemDecoration : RecyclerView.ItemDecoration?
        get() = null

    /**
     * Removing the progress view is not animated in this list.
     */
    override val isTransitionEnabled: Boolean
        get() = false

    override val layoutId: Int
        get() = R.layout.fragment_recycler_veiw_layout

    val refreshLayout : SmartRefreshLayout by lazy {
        requireView().findViewById(R.id.refresh_layout)
    }


    open val footer: b by lazy {
        b(appComponent)
    }

    open val header: c by lazy {
        a_2(appComponent).apply {
            s(UiUtils.getColor(appComponent, R.color.colorPrimary))
            u(100)
        }
    }

    /**
     * Page to request next: set to 1 by onRefresh, raised only by handleLoadResult when a page
     * returns items.
     */
    open var page = 1

    open fun loadFirstPage() {
        showProgress()
        onRefresh(refreshLayout)
    }

    open fun createLayoutManager() : RecyclerView.LayoutManager {
        return LinearLayoutManager(context).apply {
            initialPrefetchItemCount = 10
        }
    }

    open fun setupRecyclerView(recyclerView: RecyclerView) {
        recyclerView.run {
            layoutManager = createLayoutManager()
            adapter = adapter2
            // Goes through replaceItemDecoration, so running setup again does not stack
            // decorations.
            itemDecoration?.let {
                replaceItemDecoration(it)
            }
        }
    }

    open fun setupRefreshLayout(refreshLayout: SmartRefreshLayout) {
        // Load-more starts off; handleLoadResult turns it on once a page returns items.
        setLoadMoreEnabled(false)
        refreshLayout.run {
            setBackgroundResource(R.color.white)
            K(footer)
            I(header)
            H(R.color.colorMainForeground, R.color.white)
            A(true)
            // Both handlers forward to the overridable onRefresh and onLoadMore.
            F { onRefresh(it) }
            E { onLoadMore(it) }
        }

        if (isProgressOnLoad()) {
            showProgress()
        }

        if (!isLazyLoaded()) {
            lazyLoad()
        }
    }

    open fun isProgressOnLoad() : Boolean {
        return false
    }

    open fun finishRefresh() {
        refreshLayout.k()
    }

    open fun onRefresh(refreshLayout: f_2) {
        page = 1
        onDataRequested()
    }

    open fun onDataRequested() {

    }

    open fun onLoadMore(refreshLayout: f_2) {
        onDataRequested()
    }

    fun finishLoadMore() {
        refreshLayout.p()
    }

    /**
     * Example: page 1 returns 20 items, so page becomes 2 and load-more is on; page 2 then returns
     * 0, page stays 2, the toast shows because page > 1, and load-more turns off. An empty first
     * page turns load-more off without the toast.
     */
    fun handleLoadResult(dataNum: Int) {
        if (dataNum > 0) {
            ++page
        } else {
            if (page > 1) {
                ToastHelper.show("没有更多数据了")
            }
            refreshLayout.D(true)
        }
        setLoadMoreEnabled(dataNum > 0)
    }

    /**
     * Both branches end in onRefresh, so page starts at 1; progress is shown first only when
     * isProgressOnLoad is true.
     */
    override fun onLazyLoad() {
        super.onLazyLoad()
        if (isProgressOnLoad()) {
            loadFirstPage()
        } else {
            onRefresh(refreshLayout)
        }
    }

    open fun setLoadMoreEnabled(enabled: Boolean) {
        refreshLayout.B(enabled)
    }

    fun replaceItemDecoration(itemDecoration: RecyclerView.ItemDecoration) {
        (recyclerView.getTag(R.id.item_decoration) as? RecyclerView.ItemDecoration)?.let {
            recyclerView.removeItemDecoration(it)
        }
        recyclerView.addItemDecoration(itemDecoration)
        recyclerView.setTag(R.id.item_decoration, itemDecoration)
    }

    /**
     * Both loading states end before super.onComplete; the empty view is decided last, for example
     * 0 items shows it and 3 items hides it.
     */
    override fun onComplete() {
        finishLoadMore()
        finishRefresh()
        super.onComplete()
        setEmptyViewVisible(adapter2.itemCount == 0)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null adapter means setup has not run yet; once setupRecyclerView sets adapter2, later
        // calls on the same recycler skip setup.
        if (recyclerView.adapter == null) {
            setupRefreshLayout(refreshLayout)
            setupRecyclerView(recyclerView)
        }
    }
}
