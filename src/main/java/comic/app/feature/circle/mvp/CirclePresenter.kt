/*
 * The contract for the comic circle's network calls. The two list loads, delete and report take
 * callbacks that run on success; likeContent takes none, and its result is posted on the bus
 * instead.
 */
package comic.app.feature.circle.mvp

import cn.a.comic.api.circle.bean.CircleContentBean
import cn.a.comic.api.circle.bean.CirclePageBean
import cn.a.comic.api.circle.bean.CircleTopic

/**
 * The comic circle's requests to the app's server. Results come to the callbacks; failures go to
 * the CircleView.
 */
interface CirclePresenter {

    /**
     * The topic callback may receive null, while the content callback's page is declared non-null,
     * so the implementation has to deal with an empty body itself.
     */
    fun getCircleTopicList(sort: String, onLoaded: (CirclePageBean<CircleTopic>?) -> Unit)

    fun getCircleContentList(type: Int, topicId: Int, page: Int, pageSize: Int, onLoaded: (CirclePageBean<CircleContentBean>) -> Unit)

    /** Sends a like with the status the reader saw; the updated post goes out on the bus. */
    fun likeContent(id: Int, status: Int)

    fun deleteContent(id: Int, onDeleted: () -> Unit)

    fun reportContent(id: Int, reason: String, onReported: () -> Unit)
}
