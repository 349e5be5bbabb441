package app.io;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

/**
 * Reads lines of text from an {@code InputStream}.
 */
public class LineReader implements Closeable {

  /** The buffer used to read data from the input stream. */
  public byte[] buf;

  public final Charset charset;

  /** The stream we're reading from. */
  public final InputStream inputStream;

  /** The starting position of the buffered data. */
  public int pos;

  /** The end of the buffered data. */
  public int limit;

  /**
   * Constructs a new {@code LineReader} with the default capacity.
   *
   * @param inputStream The {@code InputStream} to read data from.
   * @param charset The encoding used to decode the incoming stream.
   */
  public LineReader(InputStream inputStream, Charset charset) {
    if (charset == null) {
      throw new NullPointerException("charset == null");
    }
    // Every charset except Charsets.LINE_CHARSET is rejected. The line search compares raw bytes
    // with '\n' and '\r'.
    if (!charset.equals(Charsets.LINE_CHARSET)) {
      throw new IllegalArgumentException("Unsupported encoding");
    }
    this.inputStream = inputStream;
    this.charset = charset;
    buf = new byte[8192];
  }

  /**
   * Close the stream.
   */
  @Override public void close() throws IOException {
    // close and readLine lock the same stream. buf set to null marks the reader closed, so a
    // second close leaves the stream alone.
    synchronized (inputStream) {
      if (buf != null) {
        buf = null;
        inputStream.close();
      }
    }
  }

  /**
   * "Fill" the buffer with the unread contents of the
   * underlying {@code InputStream}.
   */
  public final void fillBuffer() throws IOException {
    int bytesRead = inputStream.read(buf, 0, buf.length);
    if (bytesRead == -1) {
      throw new EOFException();
    }
    pos = 0;
    limit = bytesRead;
  }

  /**
   * Returns the next line of text from this reader, stripped of any
   * line terminator sequence. The result does not contain any line
   * terminators.
   *
   * @return The line read.
   * @throws EOFException When the end of the stream is reached before a line terminator.
   * @throws IOException When the reader is closed or any I/O errors occur.
   */
  public String readLine() throws IOException {
    synchronized (inputStream) {
      if (buf == null) {
        throw new IOException("LineReader is closed");
      }

      // Read more data if we are at the end of the buffered data.
      if (pos >= limit) {
        fillBuffer();
      }

      // Try to find LF in the buffered data and return the line if successful.
      for (int i = pos; i != limit; i++) {
        if (buf[i] == '\n') {
          // A CR right before the LF is dropped, so "ab\r\n" gives "ab". A CR anywhere else stays
          // in the line.
          int lineEnd = (i != pos && buf[i - 1] == '\r') ? i - 1 : i;
          String res = new String(buf, pos, lineEnd - pos, charset.name());
          pos = i + 1;
          return res;
        }
      }

      // Let's anticipate up to 80 characters on top of those
      // already read.
      ByteArrayOutputStream out =
          new ByteArrayOutputStream(limit - pos + 80) {
            @Override
            public String toString() {
              // This drops a CR that ended one buffer when the LF opens the next.
              int length = count;
              if (length > 0 && buf[length - 1] == '\r') {
                length--;
              }
              try {
                return new String(buf, 0, length, charset.name());
              } catch (UnsupportedEncodingException e) {
                throw new AssertionError(e); // Since we control the charset this will never
                // happen.
              }
            }
          };

      // A line longer than the buffer is collected across any number of refills. If the stream
      // ends before an LF, EOFException is thrown and the partial line is lost.
      while (true) {
        out.write(buf, pos, limit - pos);
        // Mark the buffered data as consumed in case fillBuffer throws
        // EOFException or IOException.
        limit = -1;
        fillBuffer();

        // Try to find LF in the buffered data and return the line if
        // successful.
        for (int i = pos; i != limit; i++) {
          if (buf[i] == '\n') {
            if (i != pos) {
              out.write(buf, pos, i - pos);
            }
            pos = i + 1;
            return out.toString();
          }
        }
      }
    }
  }
}
