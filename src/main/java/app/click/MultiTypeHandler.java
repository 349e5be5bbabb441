package app.click;

import android.content.Context;
import android.database.Cursor;
import android.util.Base64;
import android.util.JsonReader;

import com.google.firebase.FirebaseCommonRegistrar;

import java.io.IOException;
import java.util.Objects;

import m4.l_2;

/**
 * The constructor does not store its argument, so all three constants behave alike. Which method
 * runs depends only on the interface the caller goes through.
 */
public final class MultiTypeHandler implements b9.b_2, l_2.b_2, f8.g_2.a_2, m7.a_2.a_3 {

  public static final MultiTypeHandler CURSOR_READER = new MultiTypeHandler(0);
  public static final MultiTypeHandler INSTALLER_NAME = new MultiTypeHandler(2);
  public static final MultiTypeHandler JSON_READER = new MultiTypeHandler(3);

  public MultiTypeHandler(int kind) {
  }

  @Override
  public Object a(Object o) {
    Cursor cursor = (Cursor) o;
    e4.a_2 ignored = l_2.e;

    // Only column 0 of the first row is read. An empty cursor yields 0L, not null.
    if (cursor.moveToNext()) {
      return cursor.getLong(0);
    }
    return 0L;
  }

  @Override
  public void d(Object o) {
    Throwable throwable = (Throwable) o;
  }

  @Override
  public String b(Object o){
    Context context = (Context) o;
    String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
    // An app with no recorded installer yields an empty string, never null.
    return (installerPackageName != null) ? FirebaseCommonRegistrar.a(installerPackageName) : "";
  }

  @Override
  public Object c(JsonReader jsonReader) throws IOException {
    u7.a_2 json = m7.a_2.a;
    String filename = null;
    byte[] contents = null;
    jsonReader.beginObject();
    while (jsonReader.hasNext()) {
      String name = jsonReader.nextName();
      Objects.requireNonNull(name);
      // 65535 marks an unrecognised key, which goes to skipValue. The equals checks guard against
      // other names that share a hash code.
      char c = 65535;
      switch (name.hashCode()) {
        case -734768633:
          if (name.equals("filename")) {
            c = 0;
          }
          break;
        case -567321830:
          if (name.equals("contents")) {
            c = 1;
          }
          break;
        default:
          break;
      }
      switch (c) {
        case 0:
          // Set the value of the filename
          String unMappedFilename = jsonReader.nextString();
          Objects.requireNonNull(unMappedFilename, "Null filename");
          filename = unMappedFilename;
          break;
        case 1:
          // Set the value of the contents
          byte[] unMappedContent = Base64.decode(jsonReader.nextString(), 2);
          Objects.requireNonNull(unMappedContent, "Null contents");
          contents = unMappedContent;
          break;
        default:
          jsonReader.skipValue();
          break;
      }
    }
    jsonReader.endObject();
    // Both fields are required. If either is absent, an IllegalStateException is thrown instead of
    // building the entry.
    String str = filename == null ? " filename" : "";
    if (contents == null) {
      str = d.g_2.a(str, " contents");
    }
    if (!str.isEmpty()) {
      throw new IllegalStateException(d.g_2.a("Missing required properties:", str));
    }
    return new l7.e_2(filename, contents, null);
  }
}
