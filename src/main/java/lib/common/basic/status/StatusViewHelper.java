package lib.common.basic.status;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanlatra.basic.R;

import lib.common.basic.contract.StatusView;

import kotlin.jvm.functions.Function0;

/**
 * Shows loading or an error over a status view's content where it has no StatusLayout: a progress
 * view or an error text laid in the middle of the content container, while the view allows it.
 */
public final class StatusViewHelper {

    private View loadingView;
    private TextView errorView;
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
        show(loadingView, errorView, parent);
    }

    public void showError(Object params) {
        if (!canShow.invoke()) {
            return;
        }
        ViewGroup parent = container.invoke();
        if (errorView == null) {
            errorView = new TextView(parent.getContext());
            errorView.setText(R.string.load_more_error);
        }
        show(errorView, loadingView, parent);
    }

    public void showContent() {
        remove(loadingView);
        remove(errorView);
    }

    private static void show(View state, View other, ViewGroup parent) {
        remove(other);
        if (state.getParent() == null) {
            parent.addView(state, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }

    private static void remove(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
