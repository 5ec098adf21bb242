package lib.common.basic.status;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import lib.common.basic.contract.StatusView;

import kotlin.jvm.functions.Function0;

/**
 * Shows loading over a status view's content where it has no StatusLayout: a progress view laid
 * in the middle of the content container, while the view allows it.
 */
public final class StatusViewHelper {

    private View loadingView;
    private final Function0<? extends ViewGroup> container;
    private final Function0<Boolean> canShow;

    /**
     * @param loadingView the view to show while loading, or null for a progress bar
     */
    public StatusViewHelper(View loadingView, StatusView statusView, Function0<? extends ViewGroup> container,
                            Function0<Boolean> canShow) {
        this.loadingView = loadingView;
        this.container = container;
        this.canShow = canShow;
    }

    public void showLoading(Object params) {
        if (!canShow.invoke()) {
            return;
        }
        ViewGroup parent = container.invoke();
        if (loadingView == null) {
            loadingView = new ProgressBar(parent.getContext());
        }
        if (loadingView.getParent() == null) {
            parent.addView(loadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }

    public void showContent() {
        if (loadingView != null && loadingView.getParent() instanceof ViewGroup) {
            ((ViewGroup) loadingView.getParent()).removeView(loadingView);
        }
    }
}
