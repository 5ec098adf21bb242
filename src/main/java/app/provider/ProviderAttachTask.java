/*
 * Builds a content provider on demand and registers it: run reads the plugin package from the
 * uri's "pkg" query parameter, asks the host for that loaded plugin, creates the class named by
 * info.name through its no-argument constructor, attaches it to the plugin's context with info,
 * and stores it by authority.
 */
package app.provider;

import android.content.ContentProvider;
import android.content.pm.ProviderInfo;
import android.net.Uri;

/**
 * Instantiates a plugin's content provider, attaches it to the plugin context
 * and registers it under its authority; {@code kind} selects the registry.
 */
public final class ProviderAttachTask implements Runnable {

    public final int kind;
    public final PluginHost host;
    public final ProviderInfo info;
    public final String authority;
    public final Uri uri;

    public ProviderAttachTask(PluginHost host, Uri uri, ProviderInfo info, String authority, int kind) {
        this.kind = kind;
        this.host = host;
        this.uri = uri;
        this.info = info;
        this.authority = authority;
    }

    @Override
    public final void run() {
        // A kind of 0 stores into ContentProviderCache.providers; every other value stores into
        // ProviderBridge.providers.
        switch (kind) {
            case 0:
                try {
                    LoadedPlugin plugin = this.host.findPlugin(this.uri.getQueryParameter("pkg"));
                    // Class.forName with one argument resolves info.name through this class's own
                    // class loader.
                    ContentProvider provider = (ContentProvider) Class.forName(this.info.name).newInstance();
                    provider.attachInfo(plugin.context, this.info);
                    // Any exception in these steps is caught and ignored, so on failure nothing is
                    // stored and the caller is not told.
                    ContentProviderCache.providers.put(this.authority, provider);
                } catch (Exception ignored) {
                }
                return;
            default:
                try {
                    LoadedPlugin plugin = this.host.findPlugin(this.uri.getQueryParameter("pkg"));
                    ContentProvider provider = (ContentProvider) Class.forName(this.info.name).newInstance();
                    provider.attachInfo(plugin.context, this.info);
                    ProviderBridge.providers.put(this.authority, provider);
                } catch (Exception ignored) {
                }
                return;
        }
    }

}
