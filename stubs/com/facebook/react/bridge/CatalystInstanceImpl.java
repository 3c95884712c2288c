package com.facebook.react.bridge;

import com.facebook.react.uimanager.events.RCTEventEmitter;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for React Native's catalyst instance. No JS engine runs: scripts handed to it are kept
 * (loaded files, evaluated expressions, global variables) and calls into JS (events, running an
 * application) are recorded; calls from JS reach a module's {@link ReactMethod} through {@link #invoke},
 * with JS values (strings, numbers, booleans, maps, lists) converted as the real bridge converts them.
 */
public class CatalystInstanceImpl implements CatalystInstance {
    private final Map<String, NativeModule> modules = new LinkedHashMap<>();
    private final List<String> loadedJSList = new ArrayList<>();
    private final Map<String, String> loadedScripts = new LinkedHashMap<>();
    private final List<String> evaluatedScripts = new ArrayList<>();
    private final Map<String, String> globals = new LinkedHashMap<>();
    private final List<List<Object>> jsCalls = new ArrayList<>();
    private boolean destroyed;

    public void registerModules(Collection<? extends NativeModule> nativeModules) {
        for (NativeModule module : nativeModules) {
            modules.put(module.getName(), module);
        }
    }

    @Override
    public Collection<NativeModule> getNativeModules() {
        return modules.values();
    }

    public NativeModule getNativeModule(String name) {
        return modules.get(name);
    }

    @Override
    public List<String> getLoadedJSList() {
        return loadedJSList;
    }

    @Override
    public void loadScriptFromFile(String fileName, String sourceURL) throws IOException {
        loadedScripts.put(sourceURL, new String(Files.readAllBytes(new File(fileName).toPath()), StandardCharsets.UTF_8));
        loadedJSList.add(sourceURL);
    }

    public Map<String, String> getLoadedScripts() {
        return loadedScripts;
    }

    /** Keeps the script; with no engine to run it, its value is JS's undefined. */
    @Override
    public String evaluateJavaScript(String script, String sourceURL) {
        evaluatedScripts.add(script);
        return "{\"type\":\"undefined\"}";
    }

    public List<String> getEvaluatedScripts() {
        return evaluatedScripts;
    }

    @Override
    public void setGlobalVariableSync(String name, String jsonValue) {
        globals.put(name, jsonValue);
    }

    public Map<String, String> getGlobals() {
        return globals;
    }

    @Override
    public void callFunction(String module, String method, Object... args) {
        jsCalls.add(Arrays.asList(module, method, Arrays.asList(args)));
    }

    /** Each call into JS as [module, method, arguments], in order. */
    public List<List<Object>> getJsCalls() {
        return jsCalls;
    }

    Object getJSModule(Class<?> jsInterface) {
        if (jsInterface == RCTEventEmitter.class) {
            return (RCTEventEmitter) (targetTag, eventName, event) -> callFunction("RCTEventEmitter", "receiveEvent", targetTag, eventName, event);
        }
        throw new IllegalArgumentException("no JS module " + jsInterface.getName());
    }

    /**
     * Calls {@code NativeModules.<moduleName>.<methodName>(jsArgs...)} as JS would. A method that takes a
     * Promise gets a fresh one, which is returned; a Callback parameter takes the next argument given;
     * a blocking synchronous method returns its value.
     */
    public Object invoke(String moduleName, String methodName, Object... jsArgs) {
        NativeModule module = modules.get(moduleName);
        if (module == null) {
            throw new IllegalArgumentException("NativeModules." + moduleName + " is undefined");
        }
        for (Method method : module.getClass().getMethods()) {
            if (!method.getName().equals(methodName) || method.getAnnotation(ReactMethod.class) == null) {
                continue;
            }
            Class<?>[] types = method.getParameterTypes();
            Object[] args = new Object[types.length];
            PromiseImpl promise = null;
            int next = 0;
            for (int i = 0; i < types.length; i++) {
                if (types[i] == Promise.class) {
                    args[i] = promise = new PromiseImpl();
                } else {
                    args[i] = convert(types[i], next < jsArgs.length ? jsArgs[next++] : null);
                }
            }
            try {
                Object result = method.invoke(module, args);
                return promise != null ? promise : result;
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                throw new RuntimeException("Exception in native call " + moduleName + "." + methodName, e.getCause());
            }
        }
        throw new IllegalArgumentException(moduleName + "." + methodName + " is not a function");
    }

    static Object convert(Class<?> type, Object jsValue) {
        Object value = Arguments.fromJava(jsValue);
        if (type == int.class || type == Integer.class) {
            return value == null ? 0 : ((Number) value).intValue();
        } else if (type == long.class || type == Long.class) {
            return value == null ? 0L : ((Number) value).longValue();
        } else if (type == float.class || type == Float.class) {
            return value == null ? 0f : ((Number) value).floatValue();
        } else if (type == double.class || type == Double.class) {
            return value == null ? 0d : ((Number) value).doubleValue();
        } else if (type == boolean.class) {
            return value != null && (Boolean) value;
        } else if (type == Dynamic.class) {
            return new DynamicValue(value);
        }
        return value;
    }

    @Override
    public void destroy() {
        if (!destroyed) {
            destroyed = true;
            for (NativeModule module : modules.values()) {
                module.onCatalystInstanceDestroy();
            }
        }
    }

}
