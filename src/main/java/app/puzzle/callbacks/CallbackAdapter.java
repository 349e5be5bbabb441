/*
 * Callback whose behaviour does not depend on the constructor argument. As a cursor function it
 * advances one row and reports whether that row existed. As a task listener it only checks that
 * the task is non-null, and as a parser it delegates to ReportJsonParser.readValue. As a deferred
 * handler it does nothing.
 */
package app.puzzle.callbacks;

import android.database.Cursor;
import android.util.JsonReader;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import java.io.IOException;

import json.ReportJsonParser;
import kotlin.jvm.internal.Intrinsics;
import persistence.EventStore;

public final class CallbackAdapter implements OnCompleteListener, EventStore.CursorFunction, Deferred.DeferredHandler, ReportJsonParser.ElementParser {
    public static final CallbackAdapter BLOB_CONCAT = new CallbackAdapter(4);
    public static final CallbackAdapter BLOB_READER = new CallbackAdapter(3);
    public static final CallbackAdapter CURSOR_HAS_NEXT = new CallbackAdapter(0);
    public static final CallbackAdapter CURSOR_LONG = new CallbackAdapter(2);

    public CallbackAdapter(int variant) {
    }

    @Override
    public Object apply(Object input) {
        // Advancing the cursor consumes a row, and the result is false on an empty or exhausted
        // cursor.
        return Boolean.valueOf(((Cursor) input).moveToNext());
    }

    @Override
    public void onComplete(Task task) {
        // Throws if the task is null; otherwise the completed task is ignored.
        Intrinsics.checkNotNullParameter(task, "$noName_0");
    }

    @Override
    public Object parse(JsonReader jsonReader) throws IOException {
        return ReportJsonParser.readValue(jsonReader);
    }

    @Override
    public void handle(Provider provider) {
    }
}
