/*
 * Process-wide like ContentProviderCache but a separate map; ConcurrentHashMap allows concurrent
 * access and refuses null keys or values.
 */
package app.provider;

import android.content.ContentProvider;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The plug-ins' content providers that other apps reach through the host, by authority.
 */
public final class ProviderBridge {

    public static final Map<String, ContentProvider> providers = new ConcurrentHashMap<>();

    private ProviderBridge() {
    }
}
