/*
 * Static helpers that call a function or consumer only on a non-null value. doReturn yields null
 * instead, and the doBind overloads chain doReturn so a chain stops quietly at the first null.
 */
package com.melnodor.liveview.client.util;

import java.util.function.Consumer;
import java.util.function.Function;

public class Nullable {

    public static <T,U> U doReturn(T optional, Function<T,U> map) {
        if (optional != null) return map.apply(optional);
        else return null;
    }

    public static <T> void doBind(T optional, Consumer<T> map) {
        if (optional != null) map.accept(optional);
    }

    public static <T,U> void doBind(T optional, Function<T,U> map, Consumer<U> map2) {
        doBind(doReturn(optional, map), map2);
    }

    public static <T,U,V> void doBind(T optional, Function<T,U> map, Function<U,V> map2, Consumer<V> map3) {
        // If map returns null, neither map2 nor map3 is ever called.
        doBind(doReturn(doReturn(optional, map), map2), map3);
    }

    /**
     * Unlike doBind, a null input here is an error rather than a skip.
     */
    public static <T> void unwrap(T optional, Consumer<T> map) {
        if (optional != null) map.accept(optional);
        else throw new IllegalArgumentException("Attempted to unwrap a null value");
    }
}
