/*
 * Links a PuzzleActivity to two asynchronous sources. A Play review request stores its ReviewInfo
 * on the activity, and a LiveData-style observer pushes each emitted image list into the activity.
 * Both paths write to the activity, which is held from construction.
 */
package app.puzzle.callbacks;

import androidx.lifecycle.Observer;

import com.dravivan.btspuzzlejigsaw.ui.puzzle.PuzzleActivity;
import com.google.android.play.core.review.ReviewInfo;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * One instance serves as both the listener for the review request task and the observer of the
 * item list.
 */
public final class PuzzleListener implements Observer, OnCompleteListener<ReviewInfo> {
    public final PuzzleActivity activity;

    public PuzzleListener(PuzzleActivity puzzleActivity, int variant) {
        this.activity = puzzleActivity;
    }

    @Override
    public void onComplete(Task<ReviewInfo> request) {
        PuzzleActivity puzzleActivity = this.activity;
        Intrinsics.checkNotNullParameter(puzzleActivity, "this$0");
        Intrinsics.checkNotNullParameter(request, "request");
        // On a failed request reviewInfo is left unchanged.
        if (request.isSuccessful()) {
            // getResult is read only after success, because a failed task has no result to give.
            puzzleActivity.reviewInfo = request.getResult();
        }
    }

    @Override
    public void onChanged(Object images) {
        PuzzleActivity puzzleActivity = this.activity;
        // The Object is cast unchecked, so a value that is not a List throws ClassCastException
        // here.
        List list = (List) images;
        Intrinsics.checkNotNullParameter(puzzleActivity, "this$0");
        // A null emission throws here, before setImages runs.
        Intrinsics.checkNotNullExpressionValue(list, "it");
        // Each emitted list replaces images by reference.
        puzzleActivity.setImages(list);
    }
}
