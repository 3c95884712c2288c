package com.facebook.react.uimanager;

import android.view.View;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * Stand-in for React Native's view manager: creates the native view of a JS component and sets each
 * prop through the setter marked {@link ReactProp} with its name (the subclass's own setter first).
 */
public abstract class ViewManager<T extends View> {
    public abstract String getName();

    protected abstract T createViewInstance(ThemedReactContext context);

    public T createView(int tag, ThemedReactContext context) {
        T view = createViewInstance(context);
        view.setId(tag);
        return view;
    }

    public void updateProperties(T view, ReadableMap props) {
        for (Map.Entry<String, Object> prop : props.toHashMap().entrySet()) {
            Method setter = findSetter(prop.getKey());
            if (setter != null) {
                try {
                    setter.invoke(this, view, UIManagerModule.propValue(setter.getParameterTypes()[1], prop.getValue()));
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException("Error while updating property '" + prop.getKey() + "' of a view managed by: " + getName(), e);
                }
            }
        }
    }

    private Method findSetter(String name) {
        for (Class<?> type = getClass(); type != null; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                ReactProp prop = method.getAnnotation(ReactProp.class);
                if (prop != null && prop.name().equals(name) && method.getParameterTypes().length == 2) {
                    method.setAccessible(true);
                    return method;
                }
            }
        }
        return null;
    }

    public Map<String, Integer> getCommandsMap() {
        return null;
    }

    public void receiveCommand(T root, int commandId, ReadableArray args) {
    }

    public Map getExportedCustomDirectEventTypeConstants() {
        return null;
    }
}
