/*
 * A process-wide singleton keyed by each value's class: set stores and broadcasts, register adds a
 * listener and may replay the current value, and get reads without notifying.
 */
package com.app.base.config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The user's settings, one value per class, and who listens to each. Setting a value tells its
 * listeners.
 */
public final class ConfigManager {

    public interface OnConfigChangedListener<T> {
        /**
         * @param changed whether the value was just set, rather than read at registration
         */
        void onConfigChanged(T config, boolean changed);
    }

    private static final ConfigManager INSTANCE = new ConfigManager();

    private final Map<Class<?>, Object> configs = new HashMap<>();
    private final Map<Class<?>, List<OnConfigChangedListener<?>>> listeners = new HashMap<>();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public <T> T get(Class<T> type) {
        // Gives null for a class never set; cast checks the stored value against the type.
        return type.cast(configs.get(type));
    }

    @SuppressWarnings("unchecked")
    public <T> void set(Class<T> type, T config) {
        configs.put(type, config);
        // Iterates a copy, so a listener may register or unregister during the callback without
        // disturbing this pass.
        for (OnConfigChangedListener<?> listener : new ArrayList<>(listeners(type))) {
            ((OnConfigChangedListener<T>) listener).onConfigChanged(config, true);
        }
    }

    /**
     * Adds the listener; with notifyNow it hears the current value (null while none is set) at once.
     */
    public <T> void register(Class<T> type, OnConfigChangedListener<T> listener, boolean notifyNow) {
        // Plain list: registering one listener twice makes it hear each change twice, and
        // unregister removes one entry per call.
        listeners(type).add(listener);
        if (notifyNow) {
            listener.onConfigChanged(get(type), false);
        }
    }

    public <T> void unregister(Class<T> type, OnConfigChangedListener<T> listener) {
        listeners(type).remove(listener);
    }

    private List<OnConfigChangedListener<?>> listeners(Class<?> type) {
        // Creates the list on first touch, so unregister on an unknown class leaves an empty entry
        // behind.
        return listeners.computeIfAbsent(type, key -> new ArrayList<>());
    }
}
