/*
 * Each host has its own map; findPlugin answers a null package with null itself, since a
 * ConcurrentHashMap throws on a null key.
 */
package app.provider;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The plug-ins loaded into the app, by package name.
 */
public final class PluginHost {

    public final Map<String, LoadedPlugin> plugins = new ConcurrentHashMap<>();

    /**
     * The loaded plug-in of the package, or null.
     */
    public LoadedPlugin findPlugin(String pkg) {
        return pkg != null ? plugins.get(pkg) : null;
    }
}
