package com.facebook.react.uimanager;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Dynamic;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for React Native's UIManager module: JS creates views of the registered view managers by
 * component name, sets their props, nests them and sends them commands; there is no shadow tree or layout.
 */
public class UIManagerModule extends ReactContextBaseJavaModule {
    private final Map<String, ViewManager> viewManagers = new LinkedHashMap<>();
    private final SparseArray<View> views = new SparseArray<>();
    private final SparseArray<ViewManager> managerOfView = new SparseArray<>();

    public interface ViewManagerResolver {
        ViewManager getViewManager(String name);

        List<String> getViewManagerNames();
    }

    public UIManagerModule(ReactApplicationContext reactContext, List<ViewManager> managers) {
        super(reactContext);
        for (ViewManager manager : managers) {
            viewManagers.put(manager.getName(), manager);
        }
    }

    @Override
    public String getName() {
        return "UIManager";
    }

    @ReactMethod
    public void createView(int tag, String className, int rootTag, ReadableMap props) {
        ViewManager manager = viewManagers.get(className);
        if (manager == null) {
            throw new IllegalArgumentException("No ViewManager found for class " + className);
        }
        View view = manager.createView(tag, new ThemedReactContext(getReactApplicationContext(), getCurrentActivity()));
        views.put(tag, view);
        managerOfView.put(tag, manager);
        if (props != null) {
            manager.updateProperties(view, props);
        }
    }

    @ReactMethod
    public void updateView(int tag, String className, ReadableMap props) {
        managerOfView.get(tag).updateProperties(views.get(tag), props);
    }

    /** A root view that an application runs in, under its tag. */
    public void addRootView(ViewGroup root) {
        views.put(root.getId(), root);
    }

    @ReactMethod
    public void setChildren(int parentTag, ReadableArray childTags) {
        ViewManager manager = managerOfView.get(parentTag);
        for (int i = 0; i < childTags.size(); i++) {
            if (manager == null) {
                ((ViewGroup) views.get(parentTag)).addView(views.get(childTags.getInt(i)), i);
            } else {
                ((ViewGroupManager) manager).addView((ViewGroup) views.get(parentTag), views.get(childTags.getInt(i)), i);
            }
        }
    }

    @ReactMethod
    public void dispatchViewManagerCommand(int tag, int commandId, ReadableArray args) {
        managerOfView.get(tag).receiveCommand(views.get(tag), commandId, args);
    }

    public View resolveView(int tag) {
        return views.get(tag);
    }

    static Object propValue(Class<?> type, Object value) {
        if (type == Dynamic.class) {
            return Arguments.makeNativeMap(Collections.singletonMap("v", value)).getDynamic("v");
        } else if (type == boolean.class || type == Boolean.class) {
            return value != null && (Boolean) value;
        } else if (type == int.class) {
            return value == null ? 0 : ((Number) value).intValue();
        } else if (type == float.class) {
            return value == null ? 0f : ((Number) value).floatValue();
        } else if (type == double.class) {
            return value == null ? 0d : ((Number) value).doubleValue();
        } else if (type == ReadableMap.class || type == ReadableArray.class) {
            return Arguments.fromJava(value);
        }
        return value;
    }
}
