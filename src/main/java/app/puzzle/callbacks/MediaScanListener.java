/*
 * Shared listener for media scan completion that ignores the scanned path and URI.
 */
package app.puzzle.callbacks;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public static final MediaScanListener instance = new MediaScanListener();

    @Override
    public final void onScanCompleted(String path, Uri uri) {
    }
}
