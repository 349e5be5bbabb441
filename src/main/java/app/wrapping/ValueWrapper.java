/*
 * A single-field holder; value is final, so a wrapper always holds the object it was built with,
 * which may be null.
 */
package app.wrapping;

/**
 * Wraps a value to hand it to the measurement service.
 */
public final class ValueWrapper<T> {
    public final T value;

    public ValueWrapper(T value) {
        this.value = value;
    }
}
