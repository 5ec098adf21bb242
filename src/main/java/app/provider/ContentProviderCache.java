/*
 * A static ConcurrentHashMap, so threads share it without locks; it rejects null authorities and
 * null providers.
 */
package app.provider;

import android.content.ContentProvider;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The plug-ins' content providers that the host answers for itself, by authority.
 */
public final class ContentProviderCache {

    public static final Map<String, ContentProvider> providers = new ConcurrentHashMap<>();

    private ContentProviderCache() {
    }
}
