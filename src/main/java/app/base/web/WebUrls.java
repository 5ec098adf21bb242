/*
 * Both URLs are built once, when the class first loads, from the context that
 * MainApplication.companion.a() gives; the base URL is joined with no separator, so it must end in
 * a slash.
 */
package app.base.web;

import android.content.Context;

import com.meimanyuan.app.R;

import app.core.MainApplication;

/**
 * The app's web pages, under the server's base URL (the setting R.string.base_url).
 */
public final class WebUrls {

    public static final String userAgreementUrl;
    public static final String privacyPolicyUrl;

    static {
        Context app = MainApplication.companion.a();
        String baseUrl = app.getString(R.string.base_url);
        userAgreementUrl = baseUrl + "h5/user_agreement.html";
        privacyPolicyUrl = baseUrl + "h5/privacy_policy.html";
    }

    private WebUrls() {
    }
}
