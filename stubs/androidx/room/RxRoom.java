// Stand-in for androidx.room:room-rxjava2 (RxRoom), which is not served here: only the member the app uses.
package androidx.room;

/**
 * RxJava 2 support for Room: NOTHING is the item the table-observing Flowable emits on each change.
 */
public class RxRoom {
    /** Emitted once on subscribe and again every time an observed table changes. */
    public static final Object NOTHING = new Object();
}
