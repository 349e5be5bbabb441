/*
 * Turns a JSON stream into plain Java values with one recursive method. readValue calls itself for
 * each member and element, so nested objects and arrays come back as nested Maps and Lists. The
 * reader must stand at the start of a value, and afterwards it stands just past that value.
 */
package json;

import android.util.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads crash-report JSON. Stands in for the internal JSON transform of Firebase
 * Crashlytics, which has no public name.
 */
public final class ReportJsonParser {
    /**
     * No instances; only the static members are used.
     */
    private ReportJsonParser() {
    }

    /** Parses one element of a report. */
    public interface ElementParser<T> {
        T parse(JsonReader jsonReader) throws IOException;
    }

    /**
     * Reads the next JSON value: an object as a Map in key order, an array as a List, a number as
     * a Long when it is integral and a Double otherwise, a string, a boolean or null.
     */
    public static Object readValue(JsonReader jsonReader) throws IOException {
        switch (jsonReader.peek()) {
            case BEGIN_OBJECT: {
                // LinkedHashMap keeps key order. A key seen twice keeps its first place and takes
                // the later value.
                Map<String, Object> map = new LinkedHashMap<>();
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    String name = jsonReader.nextName();
                    map.put(name, readValue(jsonReader));
                }
                jsonReader.endObject();
                return map;
            }
            case BEGIN_ARRAY: {
                List<Object> list = new ArrayList<>();
                jsonReader.beginArray();
                while (jsonReader.hasNext()) {
                    list.add(readValue(jsonReader));
                }
                jsonReader.endArray();
                return list;
            }
            case NUMBER: {
                // nextString gives the number's literal text. 42 becomes Long 42. 4.5 and 1e3 fail
                // parseLong and become Double 4.5 and 1000.0. An integer too large for a long also
                // becomes a Double.
                String number = jsonReader.nextString();
                try {
                    return Long.parseLong(number);
                } catch (NumberFormatException e) {
                    return Double.parseDouble(number);
                }
            }
            case BOOLEAN:
                return jsonReader.nextBoolean();
            case NULL:
                jsonReader.nextNull();
                return null;
            default:
                return jsonReader.nextString();
        }
    }
}
