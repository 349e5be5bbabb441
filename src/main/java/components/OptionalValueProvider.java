package components;

import com.google.firebase.inject.Deferred;

/**
 * Stands in for firebase-components' internal OptionalProvider, whose no-op handler the app's
 * callbacks use.
 */
public final class OptionalValueProvider {
    /** A handler that ignores the value it is given. */
    public static final Deferred.DeferredHandler<Object> NOOP_HANDLER = provider -> {
    };

    private OptionalValueProvider() {
    }
}
