/*
 * Reads the first column of the next cursor row as a boxed long, or returns null when no row
 * remains; as an Rx consumer it ignores its input.
 */
package app.puzzle.callbacks;

import android.database.Cursor;


import io.reactivex.functions.Consumer;
import persistence.EventStore;

public final class CursorLongFunction implements Consumer, EventStore.CursorFunction {
    public static final CursorLongFunction INSTANCE = new CursorLongFunction(0);

    public CursorLongFunction(int variant) {
    }

    @Override
    public Object apply(Object input) {
        Cursor cursor = (Cursor) input;
        // Only one row is read, and later rows stay unconsumed.
        if (cursor.moveToNext()) {
            return Long.valueOf(cursor.getLong(0));
        }
        return null;
    }

    @Override
    public void accept(Object error) {
    }
}
