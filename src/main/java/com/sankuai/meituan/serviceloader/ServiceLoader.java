package com.sankuai.meituan.serviceloader;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Service registry: implementations are registered by interface and key by the program's start code,
 * and looked up by interface and key. A lookup builds a new instance of each matching implementation.
 */
public final class ServiceLoader {

    private static final Map<Class<?>, Map<String, Class<?>>> REGISTRY = new LinkedHashMap<>();

    private ServiceLoader() {
    }

    /** Registers {@code impl} as the implementation of {@code iface} under {@code key}. */
    public static synchronized <T> void register(Class<T> iface, String key, Class<? extends T> impl) {
        Map<String, Class<?>> byKey = REGISTRY.get(iface);
        if (byKey == null) {
            byKey = new LinkedHashMap<>();
            REGISTRY.put(iface, byKey);
        }
        byKey.put(key, impl);
    }

    /**
     * Returns new instances of the implementations of {@code iface} registered under {@code key}
     * (all of its implementations when {@code key} is null), built with {@code args}.
     * A key that nothing registered answers an empty list.
     */
    public static synchronized <T> List<T> load(Class<T> iface, String key, Object... args) {
        List<T> services = new ArrayList<>();
        Map<String, Class<?>> byKey = REGISTRY.get(iface);
        if (byKey == null) {
            return services;
        }
        for (Map.Entry<String, Class<?>> entry : byKey.entrySet()) {
            if (key == null || key.equals(entry.getKey())) {
                services.add(iface.cast(newInstance(entry.getValue(), args)));
            }
        }
        return services;
    }

    private static Object newInstance(Class<?> impl, Object[] args) {
        for (Constructor<?> constructor : impl.getDeclaredConstructors()) {
            if (constructor.getParameterTypes().length == args.length) {
                try {
                    constructor.setAccessible(true);
                    return constructor.newInstance(args);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("cannot create " + impl.getName(), e);
                }
            }
        }
        throw new IllegalStateException(impl.getName() + " has no constructor for " + args.length + " arguments");
    }
}
