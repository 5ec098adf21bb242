/*
 * Implemented by callers of AdProvider; AdSizeHelper.getSizeHint finds the AdSizeHint side of a
 * listener with instanceof.
 */
package ad.provider;

import android.view.View;

/**
 * Hears a banner or native ad: its view, an error, or the user closing it. A listener that is also
 * an AdSizeHint asks for the ad's width.
 */
public interface AdProviderListener {

    void onAdLoaded(View view, float width, float height);

    void onError(String msg, int code);

    void onClose();
}
