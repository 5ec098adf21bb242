/*
 * Rewrites URLs through android.net.Uri, which decodes query values and encodes them again on the
 * way out.
 */
package app.base.web;

import android.net.Uri;

import com.lanlatra.novel.sharebean.ChannelInfo;

public final class UrlUtils {

    private UrlUtils() {
    }

    /**
     * The URL tagged with the app's channel as the query parameter "channel". A channel the URL
     * already names is kept unless replace is set.
     */
    public static String withChannel(String url, ChannelInfo info, boolean replace) {
        Uri uri = Uri.parse(url);
        // An empty "channel=" counts as present, since getQueryParameter then gives an empty
        // string, not null.
        if (uri.getQueryParameter("channel") != null && !replace) {
            return url;
        }
        // Rebuilding drops every old channel value and keeps the other parameters, repeats
        // included: with replace, "?a=1&channel=x" becomes "?a=1&channel=" followed by the app's
        // channel.
        Uri.Builder builder = uri.buildUpon().clearQuery();
        for (String name : uri.getQueryParameterNames()) {
            if (!name.equals("channel")) {
                for (String value : uri.getQueryParameters(name)) {
                    builder.appendQueryParameter(name, value);
                }
            }
        }
        return builder.appendQueryParameter("channel", info.getChannel()).build().toString();
    }

    /**
     * The URL to open, with its parts encoded.
     */
    public static String build(String url) {
        return Uri.parse(url).buildUpon().build().toString();
    }
}
