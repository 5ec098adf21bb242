package lib.base.common.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row holder that hears when its view enters and leaves the window.
 */
public interface AttachAware {

    void onAttached(RecyclerView.Adapter<?> adapter);

    void onDetached(RecyclerView.Adapter<?> adapter);
}
