/*
 * Wraps each subclass layout in a shared frame and shows a progress view or an empty-state view
 * over it by adding them to that frame and removing them again. onCreateView inflates the frame
 * with layoutId inside it. onViewCreated stores that frame as container once and calls onInitView,
 * and until then the progress and empty helpers do nothing. onCreate registers the fragment with
 * the application's letter manager and onDestroy unregisters it, with mReceiver and mRegistered
 * tracking that state.
 */
package cn.a.lib.view

import android.content.BroadcastReceiver
import android.os.Bundle
import android.transition.TransitionManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import app.core.NotifyDestination
import app.core.MainApplication
import com.lanlatra.basic.R
import lib.widget.toast.ToastHelper

abstract class CommonFragment : LazyFragment(), NotifyDestination {
    open val appComponent: MainApplication by lazy { MainApplication.Companion.getInstance() }

    /**
     * Holds the value from register in onCreate; while it is non-null, a later onCreate does not
     * register again.
     */
    private var mReceiver: BroadcastReceiver? = null
    open var mRegistered = false
    /**
     * Stops repeated showProgress calls from adding progressView again; only hideProgress resets
     * it.
     */
    private var showingProgress = false

    /**
     * Inflated once with the application context and no parent, then the same instance is added to
     * and removed from container.
     */
    val progressView: View by lazy {
        View.inflate(appComponent, R.layout.progress_base, null)
    }

    abstract val layoutId: Int

    open fun onInitView() {

    }

    open val emptyLayoutId: Int
        get() = R.layout.empty_tip

    /**
     * Inflated on first use only, so onEmptyViewCreated runs once and subclasses set the view up
     * there.
     */
    val emptyView: View by lazy {
        View.inflate(appComponent, emptyLayoutId, null).also(this::onEmptyViewCreated)
    }

    open fun onEmptyViewCreated(view: View) {

    }

    private var container: ViewGroup? = null

    /**
     * Removing first means the view is never added twice, since adding a view that already has a
     * parent throws; before onViewCreated stores container this does nothing.
     */
    fun setEmptyViewVisible(visible: Boolean) {
        container?.run {
            removeView(emptyView)
            if (visible) {
                addView(emptyView)
            }
        }
    }

    open fun showProgress(text: String = "正在加载中...") {
        Log.d(logTag(), "isShowingProgress = $showingProgress")
        val root = this.container
        // The flag below turns true even when container is still null, so after that nothing is
        // added until hideProgress clears it.
        if (root != null && !showingProgress) {
            // Removes any progressView left attached before it is added again.
            hideProgress()
            root.addView(progressView)
            progressView.findViewById<ProgressBar>(R.id.avi_loading_indicator_view)
        }

        showingProgress = true
    }

    open val isTransitionEnabled : Boolean get() = true

    /**
     * Clears the flag even when there is no container; when transitions are on, the removal is
     * animated through beginDelayedTransition on the container.
     */
    open fun hideProgress() {
        showingProgress = false
        container?.run {
            if (isTransitionEnabled) {
                TransitionManager.beginDelayedTransition(this)
            }
            progressView.findViewById<ProgressBar>(R.id.avi_loading_indicator_view).visibility
            removeView(progressView)
        }
    }


    /**
     * Does nothing without a held receiver; otherwise unregisters only while mRegistered is set,
     * then clears both fields so a second call does nothing.
     */
    fun unregisterReceiver() {
        mReceiver?.let {
            if (mRegistered) {
                appComponent.getLetterManager()
                    .unregister(it)
            }
            mRegistered = false
            mReceiver = null
        }
    }

    override fun onEvent(code: Int, letter: Bundle) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (mReceiver == null) {
            mReceiver = appComponent.getLetterManager()
                .register(this)
            mRegistered = true
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // container is set only in onViewCreated and never cleared here, so after the first view
        // is created the same root is returned and layoutId is not inflated again.
        var root = this.container
        if (root == null) {
            // Not attached, because the framework attaches the returned root itself; the subclass
            // layout is then attached straight into this frame.
            root = inflater.inflate(R.layout.fragment_base, container, false) as FrameLayout
            inflater.inflate(layoutId, root, true)
        }
        return root
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun onFailed(code: Int, message: String) {
        ToastHelper.show("error: $code $message")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the first view is stored, so onInitView runs once for each fragment instance.
        if (container == null) {
            container = view as ViewGroup
            onInitView()
        }
    }
}
