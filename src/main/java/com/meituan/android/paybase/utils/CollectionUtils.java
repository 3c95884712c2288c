package com.meituan.android.paybase.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Null-safe checks on collections and maps.
 */
public class CollectionUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    /** Drops the list's null elements, in place. */
    public static <T> void check(List<T> list) {
        if (list != null) {
            list.removeAll(Collections.singleton(null));
        }
    }

    /** The list, or an empty one when it is null. */
    public static <T> List<T> emptyIfNull(List<T> list) {
        return list == null ? new ArrayList<T>() : list;
    }
}
