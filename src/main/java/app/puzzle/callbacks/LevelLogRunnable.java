package app.puzzle.callbacks;

import android.util.Log;

import ca.i_2;
import reactive.CompletionAction;

/**
 * Logs the image id under tag PuzzleViewModel once the level update completes.
 */
public final class LevelLogRunnable implements CompletionAction {
    public final String imageId;

    public LevelLogRunnable(String imageId) {
        this.imageId = imageId;
    }

    @Override
    public final void run() {
        String imageId = this.imageId;
        i_2.e(imageId, "$imageId");
        Log.d("PuzzleViewModel", i_2.i("updated level achieved ", imageId));
    }
}
