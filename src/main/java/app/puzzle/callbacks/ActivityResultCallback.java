package app.puzzle.callbacks;

import androidx.lifecycle.Observer;

import com.dravivan.btspuzzlejigsaw.ui.puzzle.PuzzleActivity;
import com.google.android.play.core.review.ReviewInfo;

import java.util.List;

import ca.i_2;
import tasks.TaskCompleteListener;
import tasks.TaskResult;

/**
 * One instance serves as both the listener for the review request task and the observer of the
 * item list.
 */
public final class ActivityResultCallback implements Observer, TaskCompleteListener {
    public final PuzzleActivity activity;

    public ActivityResultCallback(PuzzleActivity puzzleActivity, int variant) {
        this.activity = puzzleActivity;
    }

    @Override
    public void onComplete(TaskResult request) {
        PuzzleActivity puzzleActivity = this.activity;
        int staticId = PuzzleActivity.STATIC_ID;
        i_2.e(puzzleActivity, "this$0");
        i_2.e(request, "request");
        // On a failed request reviewInfo is left unchanged.
        if (request.isSuccessful()) {
            puzzleActivity.reviewInfo = (ReviewInfo) request.getResult();
        }
    }

    @Override
    public void onChanged(Object obj) {
        PuzzleActivity puzzleActivity = this.activity;
        List list = (List) obj;
        int staticId = PuzzleActivity.STATIC_ID;
        i_2.e(puzzleActivity, "this$0");
        i_2.d(list, "it");
        // Each emitted list replaces items by reference.
        puzzleActivity.items = list;
    }
}
