/*
 * Concatenates the first-column blobs of every remaining cursor row into one byte array when used
 * as an EventStore cursor function. As an Rx consumer it ignores its input, and as a JSON element
 * parser it hands off to ReportJsonParser.readValue. The three shared instances behave
 * identically, since the constructor stores nothing.
 */
package app.puzzle.callbacks;

import android.database.Cursor;
import android.util.JsonReader;


import java.io.IOException;
import java.util.ArrayList;

import io.reactivex.functions.Consumer;
import json.ReportJsonParser;
import persistence.EventStore;

public final class BlobConcatFunction implements Consumer, EventStore.CursorFunction, ReportJsonParser.ElementParser {
    public static final BlobConcatFunction BLOB_ALT;
    public static final BlobConcatFunction BLOB_READER;
    public static final BlobConcatFunction INSTANCE;

    static {
        INSTANCE = new BlobConcatFunction(0);
        BLOB_ALT = new BlobConcatFunction(1);
        BLOB_READER = new BlobConcatFunction(2);
    }

    public BlobConcatFunction(int variant) {
    }

    @Override
    public Object apply(Object input) {
        // Joins the blobs of all remaining rows into one array
        Cursor cursor = (Cursor) input;
        ArrayList chunks = new ArrayList();
        int totalLength = 0;
        // The first pass keeps each blob and sums the lengths, so the result is allocated only
        // once: blobs of 3 and 5 bytes give totalLength 8.
        while (cursor.moveToNext()) {
            byte[] blob = cursor.getBlob(0);
            chunks.add(blob);
            totalLength += blob.length;
        }
        // If no rows remain, totalLength stays 0 and an empty array is returned, not null.
        byte[] result = new byte[totalLength];
        int offset = 0;
        for (int index = 0; index < chunks.size(); index++) {
            byte[] chunk = (byte[]) chunks.get(index);
            // Chunks are copied in row order, each starting where the previous one ended: the
            // 5-byte chunk lands at offset 3.
            System.arraycopy(chunk, 0, result, offset, chunk.length);
            offset += chunk.length;
        }
        return result;
    }

    @Override
    public void accept(Object error) {
    }

    @Override
    public Object parse(JsonReader jsonReader) throws IOException {
        return ReportJsonParser.readValue(jsonReader);
    }
}
