package com.meituan.android.paybase.utils;

import android.os.Bundle;

import java.io.Serializable;
import java.lang.reflect.Field;

/**
 * Brings back the {@link MTPayNeedToPersist} fields of a pay object that is not a screen (a cashier)
 * from the state its screen saved under the object's class name.
 */
public class LifecycleUtils {

    public static void onCreate(Object target, Class<?> type, Bundle savedState) {
        restore(target, type, savedState);
    }

    public static void onStart(Object target, Class<?> type, Bundle savedState) {
        restore(target, type, savedState);
    }

    /** Puts the object's persisted fields in the screen's state. */
    public static void onSaveInstanceState(Object target, Class<?> type, Bundle outState) {
        for (Field field : type.getDeclaredFields()) {
            if (field.isAnnotationPresent(MTPayNeedToPersist.class)) {
                try {
                    field.setAccessible(true);
                    Object value = field.get(target);
                    if (value instanceof Serializable) {
                        outState.putSerializable(type.getName() + "." + field.getName(), (Serializable) value);
                    }
                } catch (IllegalAccessException ignored) {
                }
            }
        }
    }

    private static void restore(Object target, Class<?> type, Bundle savedState) {
        if (savedState == null) {
            return;
        }
        for (Field field : type.getDeclaredFields()) {
            String key = type.getName() + "." + field.getName();
            if (field.isAnnotationPresent(MTPayNeedToPersist.class) && savedState.containsKey(key)) {
                try {
                    field.setAccessible(true);
                    field.set(target, savedState.getSerializable(key));
                } catch (IllegalAccessException | IllegalArgumentException ignored) {
                }
            }
        }
    }
}
