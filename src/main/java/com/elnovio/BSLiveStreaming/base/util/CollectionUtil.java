/*
 * Null-safe emptiness checks: a null collection or map counts as empty, so callers need no
 * separate null test.
 */
package com.elnovio.BSLiveStreaming.base.util;

import java.util.Collection;
import java.util.Map;

public class CollectionUtil {

    public static boolean isEmptyOrNull(Collection collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmptyOrNull(Map map) {
        return map == null || map.isEmpty();
    }
}
