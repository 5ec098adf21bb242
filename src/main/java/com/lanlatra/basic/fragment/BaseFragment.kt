/*
 * Gives fragments lazy loading: onLazyLoad runs once a root view exists and the fragment is
 * visible to the user, whichever of the two comes second. The root view is kept across
 * onDestroyView and handed back by onCreateView, so a returning fragment does not rebuild or
 * reload. Visibility comes from setUserVisibleHint, or from onResume for BasePager2Fragment.
 * Loading, content and error states go to the root when it is a StatusLayout, and to
 * StatusViewHelper otherwise. Runnables are posted through lifeHandler.
 */
package com.lanlatra.basic.fragment

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.util.LifeHandler
import com.lanlatra.basic.widget.StatusLayout
import lib.common.basic.status.StatusViewHelper
import lib.common.basic.contract.StatusView
import lib.common.basic.contract.LifeHandlerOwner
import lib.common.basic.util.StatusBarStateHelper
import lib.common.basic.util.StatusBarUtils

abstract class BaseFragment : Fragment, LifeHandlerOwner, StatusView {

    constructor() : super()

    constructor(layoutId: Int) : super(layoutId)

    /**
     * Used only when the root view is not a StatusLayout; it works on getContentContainer, and its
     * last lambda is true only for lazy loading with a FrameLayout root.
     */
    private val statusHelper: StatusViewHelper = StatusViewHelper(
        null,
        this, { getContentContainer() }, { isUseLazyLoad && requireRootView() is FrameLayout })

    // 是否显示给用户可见了
    var userVisible: Boolean = false

    // 需要加载
    private var needsLoad: Boolean = false

    protected open val isUseLazyLoad: Boolean
        get() = true

    private var cache: HashMap<*, *>? = null

    open fun clearCache() {
        cache?.clear()
    }

    override val self: Any
        get() = this

    private var viewCreated: Boolean = false

    // RootView
    var rootView: View? = null
        private set

    protected fun requireRootView() = rootView!!

    // 第一次进入是否加载过数据
    private var dataLoaded = false

    val isDataLoaded: Boolean
        get() = dataLoaded

    // 内容视图
    private var statusLayout: StatusLayout? = null

    // contentContainer
    protected fun getContentContainer(): ViewGroup {
        // Returns the root itself when it is a FrameLayout, otherwise the parent the root was
        // attached to.
        return rootView as? FrameLayout ?: rootView?.parent as ViewGroup
    }

    open fun onRootViewInit() {
        // nothing
    }

    /**
     * 是否延迟显示 default false
     */
    var hideUntilLoaded = false
        protected set

    /**
     * 延迟显示UI
     */
    protected open val isHideUntilLoaded: Boolean
        get() = hideUntilLoaded

    /**
     * View是否已创建
     */
    protected val isViewCreated: Boolean
        get() = viewCreated

    // 是否强制创建View
    protected var forceCreateView = false

    open fun onCreateRootView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // View是否已创建 为lazyLoad 做准备
        if (forceCreateView || rootView == null || savedInstanceState != null) {
            needsLoad = true
            // 强制创建取消
            forceCreateView = false
            // Takes the kept root first, then the layout given to the constructor, then
            // onCreateRootView.
            val view = rootView ?: super.onCreateView(inflater, container, savedInstanceState) ?: onCreateRootView(
                inflater,
                container,
                savedInstanceState
            )
            if (isHideUntilLoaded && view != null) {
                view.visibility = View.GONE
            }
            rootView = view
            statusLayout = view as? StatusLayout
            onRootViewInit()
        }
        viewCreated = true
        onViewReady()
        // When state is being restored, loading runs at once without waiting for visibility.
        if (savedInstanceState != null) {
            if (isHideUntilLoaded) {
                requireRootView().visibility = View.VISIBLE
            }
            onLazyLoad()
            dataLoaded = true
            needsLoad = false
        } else {
            lazyLoadIfReady()
        }
        return rootView
    }

    open fun onViewReady() {

    }

    // 进行懒加载
    open fun onLazyLoad() {

    }

    private fun lazyLoadIfReady() {
        // 这里进行懒加载
        if (needsLoad && userVisible) {
            if (isHideUntilLoaded) {
                requireRootView().visibility = View.VISIBLE
            }
            onLazyLoad()
            dataLoaded = true
            needsLoad = false
        }
    }

    @CallSuper
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // BasePager2Fragment gets its visibility from onResume instead.
        if (this is BasePager2Fragment) {
            // BasePager2 不调用 setUserVisibleHint
            return
        }
        userVisible = isVisibleToUser
        if (isVisibleToUser) {
            lazyLoadIfReady()
        }
    }

    open fun onAttachFragment(fragment: BaseFragment) {
        // nothing
    }

    override fun onResume() {
        super.onResume()
        // Nothing here sets userVisible back to false for BasePager2Fragment, so only the first
        // resume can start a load.
        if (this is BasePager2Fragment && !userVisible) {
            userVisible = true
            lazyLoadIfReady()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    // 生命周期控制
    override val lifeHandler: LifeHandler = LifeHandler(this)

    override fun postRunnable(runnable: Runnable): Boolean {
        return lifeHandler.post(runnable)
    }

    override fun postDelayedRunnable(runnable: Runnable, delayedTime: Long): Boolean {
        return lifeHandler.postDelayed(runnable, delayedTime)
    }

    override fun getContext(): Context {
        return super.getContext()!!
    }

    override fun showLoading(params: Any?) {
        // A StatusLayout root takes priority; the helper is used only when statusLayout is null.
        statusLayout?.showLoading() ?: statusHelper.showLoading(params)
    }

    override fun showContent(params: Any?) {
        statusLayout?.showContent() ?: statusHelper.showContent()
    }

    override fun showError(throwable: Throwable?, params: Any?) {
        statusLayout?.showError(params) ?: statusHelper.showError(params)
    }

    fun <T : FragmentActivity> requireTypedActivity(): T {
        @Suppress("UNCHECKED_CAST")
        return activity as T
    }

    // 给根视图中指定id的View设置点击事件
    fun setOnClickListener(id: Int, onClickListener: View.OnClickListener) {
        rootView!!.findViewById<View>(id)!!.setOnClickListener(onClickListener)
    }

    fun adapterStatusBar(includeStatusBar: View? = null) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The height is added to the existing top padding, so each call grows it again.
            val statusBarHeight = StatusBarUtils.getStatusBarHeight(activity)
            val view = includeStatusBar ?: requireRootView()
            view.setPadding(
                view.paddingLeft, view.paddingTop + statusBarHeight,
                view.paddingRight, view.paddingBottom
            )
        }
    }

    fun updateStatusBarState(hasAction: Boolean) {
        if (activity is BaseActivity) {
            // The activity is asked to keep its status bar when this fragment has an action or
            // when StatusBarStateHelper allows it.
            val canUseStatusBar = StatusBarStateHelper.canUseStatusBar(activity as BaseActivity)
            (activity as BaseActivity).updateStatusBarState(hasAction || canUseStatusBar)
        }
    }

    protected var visibleRect: Rect? = null

    /**
     * Takes over from a fragment of the same class that a pager adapter removed from this page:
     * once that one has loaded, its root view, kept for reuse, so the page shows again as it was
     * without loading anew. A page that had not loaded yet leaves this one to load for itself.
     */
    fun inheritStateFrom(fragment: BaseFragment) {
        // Once rootView is set here, onCreateView skips its rebuild branch, leaving needsLoad
        // false, so onLazyLoad is not called for the inherited view.
        if (fragment.dataLoaded) {
            rootView = fragment.rootView
            dataLoaded = true
        }
    }

}
