/*
 * Adapts lambdas that may throw any Throwable into standard Function and Consumer instances by
 * catching whatever they throw and rethrowing it unchecked, so they can be passed where
 * java.util.function types are required.
 */
package com.melnodor.liveview.client.util;

import java.util.function.Consumer;
import java.util.function.Function;

public class Wrap {
    @FunctionalInterface
    public interface ThrowingFunc<T,U> {
        U apply(T in) throws Throwable;
    }

    @FunctionalInterface
    public interface ThrowingConsumer<T> {
        void apply(T in) throws Throwable;
    }

    public static <T,U> Function<T,U> checkedfn(ThrowingFunc<T,U> tf) {
        return (input -> {
            try {
                return tf.apply(input);
            } catch (Throwable e) {
                throw new RuntimeException(e);
            }
        });
    }

    public static <T> Consumer<T> checked(ThrowingConsumer<T> tf) {
        return (input -> {
           try {
               tf.apply(input);
           } catch (Throwable e) {
               throw new RuntimeException(e);
           }
        });
    }

    /**
     * Throwables of type caught are converted by wrapper and its result is thrown; every other
     * throwable, even an unchecked one, is wrapped in RuntimeException.
     */
    public static <T,U,E extends Throwable,F extends RuntimeException> Function<T,U> checked(Class<E> caught, Function<E,F> wrapper, ThrowingFunc<T,U> tf) {
        return (input -> {
            try {
                return tf.apply(input);
            } catch (Throwable e) {
                if (caught.isInstance(e)) {
                    throw wrapper.apply(caught.cast(e));
                } else {
                    throw new RuntimeException(e);
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    public static <E extends Throwable> void throwUnchecked(Throwable e) throws E {
        throw (E) e;
    }
}
