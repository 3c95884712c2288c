package com.meituan.msi.dispatcher;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.annotations.MsiParamChecker;
import com.meituan.msi.api.ActivityResultHandler;
import com.meituan.msi.api.IApiPermission;
import com.meituan.msi.api.IMsiApi;
import com.meituan.msi.bean.ApiRequest;
import com.meituan.msi.bean.MsiContext;
import com.meituan.msi.bean.MsiCustomContext;
import com.meituan.msi.log.MsiLog;
import com.sankuai.meituan.serviceloader.ServiceLoader;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * The MSI runtime: the registry of API classes (those the app registers under {@link IMsiApi} with the
 * ServiceLoader), the dispatch of a call by scope and {@code @MsiApiMethod} name with its JSON decoded
 * into the method's param class and checked, and the routing of activity results and events.
 */
public final class ApiDispatcher {
    private static final Gson GSON = new Gson();
    private static final Map<String, Api> APIS = new HashMap<>();
    private static final Map<Integer, MsiContext> WAITING_RESULTS = new HashMap<>();
    private static final Set<IMsiCaller> CALLERS = new LinkedHashSet<>();
    private static boolean loaded;

    private static final class Api {
        final IMsiApi target;
        final Method method;
        final MsiApiMethod meta;

        Api(IMsiApi target, Method method, MsiApiMethod meta) {
            this.target = target;
            this.method = method;
            this.meta = meta;
        }
    }

    private ApiDispatcher() {
    }

    /** MSI's start: builds one instance of each API class the app registered and indexes its APIs. */
    public static synchronized void load() {
        loaded = true;
        APIS.clear();
        for (IMsiApi api : ServiceLoader.load(IMsiApi.class, null)) {
            for (Method method : api.getClass().getMethods()) {
                MsiApiMethod meta = method.getAnnotation(MsiApiMethod.class);
                if (meta != null) {
                    APIS.put(key(meta.scope(), meta.name()), new Api(api, method, meta));
                }
            }
        }
    }

    public static synchronized void attach(IMsiCaller caller) {
        CALLERS.add(caller);
    }

    public static synchronized void detach(IMsiCaller caller) {
        CALLERS.remove(caller);
    }

    /** Sends an event to every attached container. */
    public static void dispatchToAll(String name, String scope, JsonObject data) {
        IMsiCaller[] callers;
        synchronized (ApiDispatcher.class) {
            callers = CALLERS.toArray(new IMsiCaller[0]);
        }
        for (IMsiCaller caller : callers) {
            caller.onEvent(name, scope, data);
        }
    }

    /** Runs {@code request}; its answer goes to the request's caller (now, or later for an asynchronous API). */
    public static void invoke(final ApiRequest request) {
        final MsiContext context = new MsiContext(request);
        final Api api;
        synchronized (ApiDispatcher.class) {
            if (!loaded) {
                load();
            }
            api = APIS.get(key(request.scope, request.apiName));
        }
        if (api == null) {
            context.onError(404, "api not found: " + request.apiName);
            return;
        }
        if (api.meta.onUiThread() && Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> run(api, request, context));
        } else {
            run(api, request, context);
        }
    }

    private static void run(Api api, ApiRequest request, MsiContext context) {
        if (api.target instanceof IApiPermission && !((IApiPermission) api.target).isApiSupported(context)) {
            return;
        }
        Object param = null;
        if (api.meta.request() != Void.class) {
            JsonObject json = request.args != null && request.args.isJsonObject() ? request.args.getAsJsonObject() : new JsonObject();
            String problem;
            try {
                param = GSON.fromJson(json, api.meta.request());
                problem = check(param, json);
            } catch (JsonParseException | IllegalArgumentException e) {
                problem = "invalid param: " + e.getMessage();
            }
            if (problem != null) {
                context.onError(400, problem);
                return;
            }
        }
        Class<?>[] types = api.method.getParameterTypes();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            args[i] = types[i] == MsiContext.class ? context
                    : types[i] == MsiCustomContext.class ? new MsiCustomContext(context) : param;
        }
        try {
            Object result = api.method.invoke(api.target, args);
            if (api.method.getReturnType() != void.class) {
                context.onSuccess(result);
            }
        } catch (InvocationTargetException e) {
            MsiLog.log(request.apiName + " failed: " + MsiLog.formatError(e.getCause()));
            context.onError(500, String.valueOf(e.getCause()));
        } catch (IllegalAccessException e) {
            context.onError(500, String.valueOf(e));
        }
    }

    /** The first rule of a {@link MsiParamChecker} that {@code param} (decoded from {@code json}) breaks, or null. */
    private static String check(Object param, JsonObject json) throws IllegalArgumentException {
        for (Class<?> type = param.getClass(); type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                MsiParamChecker rule = field.getAnnotation(MsiParamChecker.class);
                if (rule == null || Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                JsonElement given = json.get(field.getName());
                if (given == null || given.isJsonNull()) {
                    if (rule.required()) {
                        return "param error: " + field.getName() + " is required";
                    }
                    continue;
                }
                field.setAccessible(true);
                Object value;
                try {
                    value = field.get(param);
                } catch (IllegalAccessException e) {
                    throw new IllegalArgumentException(e);
                }
                if (rule.in().length > 0 && !Arrays.asList(rule.in()).contains(String.valueOf(value))) {
                    return "param error: " + field.getName() + " must be one of " + Arrays.toString(rule.in());
                }
                if (value instanceof Number && (((Number) value).doubleValue() < rule.min() || ((Number) value).doubleValue() > rule.max())) {
                    return "param error: " + field.getName() + " must be within " + rule.min() + ".." + rule.max();
                }
            }
        }
        return null;
    }

    /** Keeps {@code context} until the result of the activity it started for {@code requestCode} comes back. */
    public static synchronized void waitForResult(int requestCode, MsiContext context) {
        WAITING_RESULTS.put(requestCode, context);
    }

    /** Hands an activity result to the API that waits for it; false when none waits. */
    public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        MsiContext context;
        Api api;
        synchronized (ApiDispatcher.class) {
            context = WAITING_RESULTS.remove(requestCode);
            api = context == null ? null : APIS.get(key(context.request.scope, context.request.apiName));
        }
        if (api == null || !(api.target instanceof ActivityResultHandler)) {
            return false;
        }
        ((ActivityResultHandler) api.target).onActivityResult(resultCode, data, context);
        return true;
    }

    private static String key(String scope, String name) {
        return (scope == null ? "" : scope) + "/" + name;
    }
}
