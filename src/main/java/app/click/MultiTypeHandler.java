/*
 * One class serves as four unrelated callbacks. As a cursor function it reads a single long, and
 * as an error consumer it ignores what it gets. As a version extractor it yields the app's
 * installer package name, and as a JSON parser it builds a file entry from a filename and Base64
 * contents. The three shared instances come from the same constructor and hold no fields, so no
 * method depends on which instance is called.
 */
package app.click;

import android.content.Context;
import android.database.Cursor;
import android.util.Base64;
import android.util.JsonReader;

import com.google.firebase.platforminfo.LibraryVersionComponent;

import java.io.IOException;
import java.util.Objects;

import io.reactivex.functions.Consumer;
import json.ReportJsonParser;
import persistence.EventStore;

public final class MultiTypeHandler implements Consumer, EventStore.CursorFunction, LibraryVersionComponent.VersionExtractor, ReportJsonParser.ElementParser {

  public static final MultiTypeHandler CURSOR_READER = new MultiTypeHandler(0);
  public static final MultiTypeHandler INSTALLER_NAME = new MultiTypeHandler(2);
  public static final MultiTypeHandler JSON_READER = new MultiTypeHandler(3);

  public MultiTypeHandler(int kind) {
  }

  @Override
  public Object apply(Object input) {
    Cursor cursor = (Cursor) input;

    // Reads the first column of the next row as a long; a cursor with no further rows, such as an
    // empty result, gives 0L.
    if (cursor.moveToNext()) {
      return cursor.getLong(0);
    }
    return 0L;
  }

  @Override
  public void accept(Object error) {
  }

  @Override
  public String extract(Object input){
    Context context = (Context) input;
    String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
    // A null installer name gives an empty string instead.
    return (installerPackageName != null) ? safeValue(installerPackageName) : "";
  }

  /** Spaces and slashes become underscores, as Firebase does for its version values. */
  private static String safeValue(String value) {
    return value.replace(' ', '_').replace('/', '_');
  }

  @Override
  public Object parse(JsonReader jsonReader) throws IOException {
    String filename = null;
    byte[] contents = null;
    jsonReader.beginObject();
    while (jsonReader.hasNext()) {
      String name = jsonReader.nextName();
      Objects.requireNonNull(name);
      // 65535 is a char value that matches no case below, so an unrecognised key falls to default
      // and its value is skipped.
      char keyIndex = 65535;
      // The hash code only narrows the candidates; equals confirms the name, since other keys can
      // share a hash.
      switch (name.hashCode()) {
        case -734768633:
          if (name.equals("filename")) {
            keyIndex = 0;
          }
          break;
        case -567321830:
          if (name.equals("contents")) {
            keyIndex = 1;
          }
          break;
        default:
          break;
      }
      switch (keyIndex) {
        case 0:
          // Set the value of the filename
          String unMappedFilename = jsonReader.nextString();
          Objects.requireNonNull(unMappedFilename, "Null filename");
          filename = unMappedFilename;
          break;
        case 1:
          // Set the value of the contents
          byte[] unMappedContent = Base64.decode(jsonReader.nextString(), Base64.NO_WRAP);
          Objects.requireNonNull(unMappedContent, "Null contents");
          contents = unMappedContent;
          break;
        default:
          jsonReader.skipValue();
          break;
      }
    }
    jsonReader.endObject();
    // Each absent field is appended, so an object with neither gives "Missing required properties:
    // filename contents".
    String missing = filename == null ? " filename" : "";
    if (contents == null) {
      missing = missing + " contents";
    }
    if (!missing.isEmpty()) {
      throw new IllegalStateException("Missing required properties:" + missing);
    }
    return new FileEntry(filename, contents);
  }
}
