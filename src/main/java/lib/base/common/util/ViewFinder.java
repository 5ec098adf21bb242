package lib.base.common.util;

import android.view.View;

/**
 * Something that finds its views by id.
 */
public interface ViewFinder {

    <T extends View> T findView(int id);
}
