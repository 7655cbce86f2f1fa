/*
 * Emptiness checks that treat a null collection as empty, so isNotEmpty(null) is false.
 */
package com.alnofen.zhiting.utils;

import java.util.Collection;

public class CollectionUtil {
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }
}
