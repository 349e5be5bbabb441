// Stand-in for androidx.room:room-rxjava2, which is not served here: RxRoom's table-observing subscribe
// function (an anonymous class in the SDK, so it keeps the name ImageDao calls it by).
package androidx.room;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.disposables.Disposables;

import java.util.Set;

/**
 * Emits RxRoom.NOTHING once on subscribe and again every time the InvalidationTracker reports a
 * change in one of the tables; the observer is removed when the subscription is cancelled.
 */
public final class d_2 implements FlowableOnSubscribe<Object> {

    private final String[] tableNames;
    private final RoomDatabase database;

    public d_2(String[] tableNames, RoomDatabase database) {
        this.tableNames = tableNames;
        this.database = database;
    }

    @Override
    public void subscribe(final FlowableEmitter<Object> emitter) {
        final InvalidationTracker.Observer observer = new InvalidationTracker.Observer(tableNames) {
            @Override
            public void onInvalidated(Set<String> tables) {
                if (!emitter.isCancelled()) {
                    emitter.onNext(RxRoom.NOTHING);
                }
            }
        };
        if (!emitter.isCancelled()) {
            database.getInvalidationTracker().addObserver(observer);
            emitter.setDisposable(Disposables.fromAction(
                    () -> database.getInvalidationTracker().removeObserver(observer)));
        }
        // The first item runs the query once without waiting for a change.
        if (!emitter.isCancelled()) {
            emitter.onNext(RxRoom.NOTHING);
        }
    }
}
