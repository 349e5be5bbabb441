package app.puzzle.callbacks;

import android.database.Cursor;
import android.util.JsonReader;

import com.dravivan.btspuzzlejigsaw.ui.puzzle.PuzzleActivity;

import ca.i_2;
import components.OptionalValueProvider;
import inject.DeferredValue;
import inject.ValueProvider;
import json.ReportJsonParser;
import persistence.EventStore;
import tasks.TaskCompleteListener;
import tasks.TaskResult;

/**
 * Shared adapter for several callback interfaces. The constructor keeps no state, so all constants
 * here behave alike.
 */
public final class CallbackAdapter implements TaskCompleteListener, EventStore.CursorFunction, DeferredValue.Handler, ReportJsonParser.ElementParser {
    public static final CallbackAdapter BLOB_CONCAT = new CallbackAdapter(4);
    public static final CallbackAdapter BLOB_READER = new CallbackAdapter(3);
    public static final CallbackAdapter CURSOR_HAS_NEXT = new CallbackAdapter(0);
    public static final CallbackAdapter CURSOR_LONG = new CallbackAdapter(2);

    public CallbackAdapter(int variant) {
    }

    @Override
    public Object apply(Object obj) {
        // True means the cursor moved onto a row; false means no rows remain.
        return Boolean.valueOf(((Cursor) obj).moveToNext());
    }

    @Override
    public void onComplete(TaskResult task) {
        // Task completion triggers no further action here.
        int staticId = PuzzleActivity.STATIC_ID;
        i_2.e(task, "$noName_0");
    }

    @Override
    public Object parse(JsonReader jsonReader) {
        return ReportJsonParser.readValue(jsonReader);
    }

    @Override
    public void handle(ValueProvider provider) {
        DeferredValue.Handler<Object> handler = OptionalValueProvider.NOOP_HANDLER;
    }
}
