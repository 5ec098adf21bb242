/*
 * CircleApi declares the circle endpoints for Retrofit, and CirclePresenterImpl enqueues them
 * through one generic callback adapter. That adapter turns a non-2xx response into an
 * HttpException and sends it to the failure branch, as it does a network failure; a 2xx response
 * passes its body, which may be null, to the success branch. Topic failures go to
 * onTopicListLoadFailed, content failures and empty pages go to showError, and like, delete and
 * report failures are dropped.
 */
package comic.app.feature.circle.mvp

import cn.a.comic.api.circle.bean.CircleContentBean
import cn.a.comic.api.circle.bean.CirclePageBean
import cn.a.comic.api.circle.bean.CircleTopic
import com.hwangjr.rxbus.RxBus
import com.lanlatra.repository.RetrofitClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Every parameter goes in the query string, the POST calls included, so their request bodies are
 * empty.
 */
interface CircleApi {

    @GET("circle/topics")
    fun topics(@Query("sort") sort: String): Call<CirclePageBean<CircleTopic>>

    @GET("circle/posts")
    fun posts(@Query("type") type: Int, @Query("topicId") topicId: Int, @Query("page") page: Int,
              @Query("pageSize") pageSize: Int): Call<CirclePageBean<CircleContentBean>>

    @POST("circle/like")
    fun like(@Query("id") id: Int, @Query("status") status: Int): Call<CircleContentBean>

    @POST("circle/delete")
    fun delete(@Query("id") id: Int): Call<CircleContentBean>

    @POST("circle/report")
    fun report(@Query("id") id: Int, @Query("reason") reason: String): Call<Any>
}

class CirclePresenterImpl(private val view: CircleView) : CirclePresenter {

    /**
     * The service proxy is created once per presenter from the shared Retrofit instance.
     */
    private val api = RetrofitClient.create(CircleApi::class.java)

    override fun getCircleTopicList(sort: String, onLoaded: (CirclePageBean<CircleTopic>?) -> Unit) =
        api.topics(sort).enqueue(callback({ onLoaded(it) }, { view.onTopicListLoadFailed() }))

    /**
     * A 2xx response with a null body is reported through showError with no throwable and the
     * message "empty page", since onLoaded takes a non-null page.
     */
    override fun getCircleContentList(type: Int, topicId: Int, page: Int, pageSize: Int,
                                      onLoaded: (CirclePageBean<CircleContentBean>) -> Unit) =
        api.posts(type, topicId, page, pageSize).enqueue(callback(
            { if (it != null) onLoaded(it) else view.showError(null, "empty page") },
            { view.showError(it, it.message) }))

    override fun likeContent(id: Int, status: Int) =
        api.like(id, status).enqueue(callback({ RxBus.get().post("refresh_circle_page_list_status", it) }, {}))

    override fun deleteContent(id: Int, onDeleted: () -> Unit) =
        api.delete(id).enqueue(callback({ onDeleted() }, {}))

    override fun reportContent(id: Int, reason: String, onReported: () -> Unit) =
        api.report(id, reason).enqueue(callback({ onReported() }, {}))

    private fun <T> callback(onSuccess: (T?) -> Unit, onFailure: (Throwable) -> Unit) = object : Callback<T> {
        // These run on the main thread, because RetrofitClient sets the main executor as the
        // callback executor. For example, a 404 becomes HttpException(response), which
        // getCircleContentList's failure branch shows with that exception's message.
        override fun onResponse(call: Call<T>, response: Response<T>) =
            if (response.isSuccessful) onSuccess(response.body()) else onFailure(HttpException(response))

        override fun onFailure(call: Call<T>, t: Throwable) = onFailure(t)
    }
}
