/*
 * Retrofit interface that fetches an OSSUrlBean config file as an RxJava Observable.
 */
package app.splash;

import com.lanlatra.repository.bean.OSSUrlBean;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface OssConfigApi {

    /**
     * The appid argument fills {appid}, so an appid of x requests static/config/x.json.
     */
    @GET("static/config/{appid}.json")
    Observable<OSSUrlBean> fetchConfig(@Path("appid") String appid);
}
