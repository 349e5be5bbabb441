/*
 * A holder of charset constants; the private constructor stops it from being instantiated.
 */
package app.io;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** Charsets used by the readers in this package. */
public final class Charsets {
  /**
   * The only charset LineReader accepts: one byte per character, so '\n' and '\r' can be found
   * by comparing raw bytes.
   */
  public static final Charset LINE_CHARSET = StandardCharsets.US_ASCII;

  private Charsets() {
  }
}
