/*
 * An RxJava Action that writes one debug log line for its image id each time it runs.
 */
package app.puzzle.callbacks;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Action;

/**
 * Logs the image id under tag PuzzleViewModel once the level update completes.
 */
public final class LevelUpdatedAction implements Action {
    public final String imageId;

    public LevelUpdatedAction(String imageId) {
        this.imageId = imageId;
    }

    @Override
    public final void run() {
        String imageId = this.imageId;
        // Throws when imageId is null, before anything is logged.
        Intrinsics.checkNotNullParameter(imageId, "$imageId");
        Log.d("PuzzleViewModel", Intrinsics.stringPlus("updated level achieved ", imageId));
    }
}
