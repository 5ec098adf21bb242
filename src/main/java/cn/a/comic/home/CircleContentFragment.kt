/*
 * Shows a paged list of circle content filtered by a topic chosen from a horizontal topic strip.
 * onLazyLoad wires the views and listeners, then calls loadData, which fetches the topic list once
 * and then loadContentList, which requests pages from the presenter. The flags isFirstPage, page
 * and topicsLoaded are shared by the success path, the error callbacks and resetPaging. RxBus
 * events keep items in step with like and delete actions: the subscriber is registered after the
 * first load starts.
 */
package cn.a.comic.home

import android.os.Bundle

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.a.comic.api.circle.bean.CircleContentBean
import cn.a.comic.api.circle.bean.CircleTopic
import cn.a.comic.home.adapter.recycler.ComicCircleContentRvAdapter

import com.hwangjr.rxbus.RxBus
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.fragment.BaseFragment
import com.lanlatra.basic.global.observeGlobal
import com.lanlatra.basic.util.registerSubscriber
import com.lanlatra.basic.widget.BaseRecyclerView
import com.lanlatra.basic.widget.StatusLayout
import com.lanlatra.novel.modules_index.R

import comic.app.feature.circle.mvp.CirclePresenter
import comic.app.feature.circle.mvp.CirclePresenterImpl
import comic.app.feature.circle.mvp.CircleView

import com.viewbinder.android.ext.bindView
import com.app.base.mvp.CreatePresenter
import com.app.base.mvp.bindPresenter
import com.app.base.util.fastLazy
import com.app.base.util.safeGet
import com.app.base.util.showToast
import com.app.module.report.ui.dialog.createReportDialog
import com.app.widget.setupRefresh

@CreatePresenter(CirclePresenterImpl::class)
class CircleContentFragment : BaseFragment(R.layout.fragment_circle_content), CircleView {

    private val listRecycler by bindView<BaseRecyclerView>(R.id.rv_list)
    private val refreshLayout by bindView<SwipeRefreshLayout>(R.id.srl)
    private val statusLayout by bindView<StatusLayout>(R.id.sl)
    private val topicRecycler by bindView<RecyclerView>(R.id.rv_topic)
    private val titleAdapter = TitleAdapter()
    private val presenter: CirclePresenter by bindPresenter(this)
    /**
     * When true, the next response replaces the adapter data instead of appending, and page 1 is
     * requested whatever page holds.
     */
    private var isFirstPage = true
    /**
     * Next page to request once the first page has loaded: after page 1 arrives and is not the
     * last page, page becomes 2, so load-more asks for page 2.
     */
    private var page = 1
    /**
     * Once true, loadData skips the topic fetch; onTopicListLoadFailed clears it so a retry
     * fetches topics again.
     */
    private var topicsLoaded = false
    private var listEnded = false

    // Content type from the arguments: 1 requests type 2, anything else type 1
    private val circleType: Int by fastLazy {
        // A null arguments bundle gives null here and falls to the else branch, so the type is 1.
        when (arguments?.getInt("extra_circle_content_type", 0)) {
            0 -> 1
            1 -> 2
            else -> 1
        }
    }

    /**
     * -1 means no topic chosen yet; loadContentList replaces it with the first topic's id, or 1
     * when there is none.
     */
    private var topicId: Int = -1
    private var topicName: String = ""

    private val contentAdapter: ComicCircleContentRvAdapter by lazy {
        ComicCircleContentRvAdapter(this@CircleContentFragment)
    }

    override fun onRootViewInit() {
    }

    override fun onLazyLoad() {

        topicRecycler.adapter = titleAdapter
        // Choosing a topic sets the name shown by the content adapter and reloads the list from
        // page 1.
        titleAdapter.setOnItemClickListener { item ->
            topicId = item.id
            topicName = item.name ?: ""
            contentAdapter.setTopicName(topicName)
            resetPaging()
            loadData()
        }

        statusLayout.showLoading()
        listRecycler.adapter = contentAdapter
        refreshLayout.setupRefresh {
            resetPaging()
            loadData()
        }

        // A change to the global User value restarts paging and reloads, so the list reflects the
        // new user.
        observeGlobal(User::class.java, { _, _ ->
            resetPaging()
            loadData()
        })

        contentAdapter.setOnLikeClickListener {
            presenter.likeContent(it.id, it.likeStatus)
        }

        contentAdapter.setOnDeleteClickListener {
            // After a successful delete, the item is posted on the delete tag, which this
            // fragment's own removeItemData also receives, so the row leaves the list.
            presenter.deleteContent(it.id) {
                RxBus.get().post("delete_circle_page_list", it)
            }
        }

        contentAdapter.setOnReportClickListener {
            reportContent(it.id)
        }

        // Load-more keeps the paging state, so it requests the page stored in page.
        contentAdapter.setOnLoadMoreListener {
            loadData()
        }

        // Retry does not reset paging. showError has already returned to page 1 when the list was
        // empty.
        statusLayout.setRetryOnClickListener {
            loadData()
        }

        loadData()

        RxBus.get().registerSubscriber(this)
    }

    /**
     * Only resets state. Callers follow it with loadData, and the cleared footer and isFirstPage
     * make the next response replace the list.
     */
    private fun resetPaging() {
        isFirstPage = true
        page = 1
        refreshLayout.setRefreshing(false)
        contentAdapter.loadMoreViewHolder().reset()
    }

    private fun reportContent(contentId: Int) {
        createReportDialog(context).apply {
            // The dialog closes as soon as a reason is picked, without waiting for the request.
            // The toast appears only from the presenter's callback.
            setOnItemClickListener { v, item ->
                presenter.reportContent(contentId, item.value) {
                    this@CircleContentFragment.context.showToast("举报成功")
                }
                dismiss()
            }
        }.show()
    }

    /**
     * Clearing topicsLoaded means the next retry or refresh fetches topics again before any
     * content.
     */
    override fun onTopicListLoadFailed() {
        topicsLoaded = false
        isFirstPage = true
        page = 1
        refreshLayout.setRefreshing(false)
        if (contentAdapter.isDataEmpty()) {
            statusLayout.showError()
        } else {
            contentAdapter.loadMoreViewHolder().loadFail()
        }
    }

    override fun showError(e: Throwable?, errorMessage: Any?) {
        refreshLayout.setRefreshing(false)
        // Paging starts over only for an empty list; a failed later page keeps its place, so
        // the next load asks for that page again.
        if (contentAdapter.isDataEmpty()) {
            isFirstPage = true
            page = 1
            statusLayout.showError()
        } else {
            contentAdapter.loadMoreViewHolder().loadFail()
        }
    }

    private fun loadContentList() {
        if (topicId == -1) {
            // If safeGet yields no topic, the fallback id 1 is used.
            val defaultTopic = titleAdapter.dataList.safeGet(0)
            topicId = defaultTopic?.id ?: 1
        }
        presenter.getCircleContentList(
            circleType,
            topicId,
            if (isFirstPage) 1 else page,
            30
        ) {
            statusLayout.showContent()
            val contentList = it.list
            // The first page replaces the data and sets page to 1. If it is not the last page,
            // page becomes 2 below.
            if (isFirstPage) {
                isFirstPage = false
                page = 1
                contentAdapter.setData(contentList)
            } else {
                contentAdapter.addAll(contentList)
            }

            if (it.isLastPage) {
                // A last page that leaves the adapter empty shows the empty state instead of an
                // end footer.
                if (contentAdapter.isDataEmpty()) {
                    statusLayout.showEmpty()
                } else {
                    contentAdapter.loadMoreViewHolder().loadEnd()
                    listEnded = true
                }
            } else {
                contentAdapter.loadMoreViewHolder().loadComplete()
                page++
            }

            refreshLayout.setRefreshing(false)

        }
    }

    // Topics are fetched once before the content list is loaded
    fun loadData() {
        // Topics are fetched again until one fetch succeeds.
        if (topicsLoaded) {
            loadContentList()
        } else {
            presenter.getCircleTopicList("desc") { topicList ->
                topicsLoaded = true
                titleAdapter.setData(topicList?.list ?: emptyList<CircleTopic>())
                loadContentList()
            }
        }
    }

    fun refresh() {
        resetPaging()
        loadData()
    }

    // 刷新单个条目
    @Subscribe(tags = [Tag("refresh_circle_page_list_status")])
    fun refreshLikeStatus(item: CircleContentBean) {
        // Every bean with a matching id is updated in place, then the whole list is redrawn.
        contentAdapter.dataList.filter { it.id == item.id }
            .forEach { bean ->
                bean.likeStatus = item.likeStatus
                bean.likeCount = item.likeCount
                bean.commentCount = item.commentCount
            }
        contentAdapter.notifyDataSetChanged()
    }

    /**
     * 移除某个条目
     */
    @Subscribe(tags = [Tag("delete_circle_page_list")])
    fun removeItemData(item: CircleContentBean) {
        val id = item.id
        contentAdapter.dataList
            .filter {
                it.id == id
            }.safeGet(0)?.let {
                contentAdapter.remove(it)
            }
    }

    companion object {
        fun newInstance(circleType: Int): CircleContentFragment {
            val circleContentFragment = CircleContentFragment()
            val bundle = Bundle()
            // The stored value is mapped by circleType: 0 or missing gives type 1, 1 gives type 2.
            bundle.putInt("extra_circle_content_type", circleType)
            circleContentFragment.arguments = bundle
            return circleContentFragment
        }
    }
}
