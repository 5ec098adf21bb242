/*
 * Kotlin function with no arguments. When invoked, it opens the user agreement page through the
 * ARouter route /webbrowser/main, using the context captured at construction. UserAgreementDialog
 * puts it on the first clickable span.
 */
package app.splash.agreement;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanlatra.novel.sharebean.ChannelInfo;

import app.base.web.UrlUtils;
import app.base.web.WebUrls;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UserAgreementAction extends Lambda implements Function0 {
    public final Context context;

    @Override
    public Object invoke() {
        openWebPage();
        return Unit.INSTANCE;
    }

    public final void openWebPage() {
        String url = WebUrls.userAgreementUrl;
        ChannelInfo info = ChannelInfo.getInstance();
        // Throws NullPointerException with this expression text if ChannelInfo has no instance,
        // before any URL work is done.
        Intrinsics.checkNotNullExpressionValue(info, "ChannelInfo.getInstance()");
        // Adds channel data to the agreement URL; the false flag is passed through unchanged.
        String channelUrl = UrlUtils.withChannel(url, info, false);
        // The built URL goes under the key url with use_tbs false, and navigation starts the page
        // from the context given to the constructor.
        Postcard card = ARouter.getInstance().build("/webbrowser/main").withString("url", UrlUtils.build(channelUrl)).withBoolean("use_tbs", false);
        card.navigation(context);
    }

    public UserAgreementAction(Context context) {
        super(0);
        this.context = context;
    }
}
