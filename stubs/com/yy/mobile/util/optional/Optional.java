// Stand-in for the host app's Optional: a value that may be null.
package com.yy.mobile.util.optional;

public final class Optional<T> {
    private final T value;

    private Optional(T value) {
        this.value = value;
    }

    public static <T> Optional<T> of(T value) {
        return new Optional<>(value);
    }

    public T orElse(T other) {
        return value != null ? value : other;
    }
}
