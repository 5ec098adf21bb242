/*
 * RxJava observer of an OSSUrlBean stream. It holds the OssConfigLoader it works for and a
 * Function0 callback. All four of its event handlers are native.
 */
package app.splash;

import a.NativeUtil;

import com.lanlatra.repository.bean.OSSUrlBean;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import kotlin.jvm.functions.Function0;

public final class ConfigObserver implements Observer<OSSUrlBean> {
    public final OssConfigLoader loader;
    public final Function0 callback;

    static {
        NativeUtil.classesInit0(3);
    }

    @Override
    public native void onNext(OSSUrlBean ossUrlBean);

    @Override
    public native void onComplete();


    @Override
    public native void onError(Throwable e);

    @Override
    public native void onSubscribe(Disposable d);


    /**
     * Both references are final and set only here, so every event, from onSubscribe to onComplete
     * or onError, sees the same loader and callback.
     */
    public ConfigObserver(OssConfigLoader loader, Function0 function) {
        this.loader = loader;
        this.callback = function;
    }
}
