// Stand-in for androidx.room:room-rxjava2, which is not served here: RxRoom's mapper from a table change
// to the query (an anonymous class in the SDK, so it keeps the name ImageDao calls it by).
package androidx.room;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.functions.Function;

/**
 * Maps every change notification to the query's Maybe, so each change runs the query again.
 */
public final class e_2<T> implements Function<Object, MaybeSource<T>> {

    private final Maybe<T> maybe;

    public e_2(Maybe<T> maybe) {
        this.maybe = maybe;
    }

    @Override
    public MaybeSource<T> apply(Object ignored) {
        return maybe;
    }
}
