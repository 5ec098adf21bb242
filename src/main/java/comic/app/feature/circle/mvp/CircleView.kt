package comic.app.feature.circle.mvp

import lib.common.basic.contract.StatusView

/**
 * The comic circle page as its presenter sees it: load failures come back through it.
 */
interface CircleView : StatusView {

    fun onTopicListLoadFailed()
}
