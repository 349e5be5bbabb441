/*
 * Pairs a file name with its bytes. The array is kept as passed, so later changes to it show
 * through.
 */
package app.click;

/**
 * A named file with its contents, as read from a crash-report JSON entry. Stands in for the
 * internal file type of Firebase Crashlytics, which has no public name.
 */
public final class FileEntry {
    public final String filename;
    public final byte[] contents;

    public FileEntry(String filename, byte[] contents) {
        this.filename = filename;
        this.contents = contents;
    }
}
