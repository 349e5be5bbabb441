package app.click;

import android.media.MediaPlayer;
import android.view.View;

import app.image.ImageLoader;
import app.target.LoadTarget;

import ba.a_2;
import ba.l_2;

import ca.i_2;

import com.dravivan.btspuzzlejigsaw.domain.entity.ImageEntity;
import com.dravivan.btspuzzlejigsaw.ui.puzzle.PuzzleActivity;
import com.aibangstudio.btspuzzlejigsaw.R;

import e.q_2;

import java.util.Iterator;

/**
 * One listener class serves four click actions. The constructor that was used fixes kind, and kind
 * decides which branch of onClick runs and how first and second are cast.
 */
public final class ActionClickListener implements View.OnClickListener {

  public final Object first, second;
  public final int kind;

  public ActionClickListener(l_2 listener,
                             ImageEntity entity) {
    kind = 0;
    first = listener;
    second = entity;
  }

  public ActionClickListener(androidx.appcompat.app.b_2 dialog,
                             PuzzleActivity activity) {
    kind = 1;
    first = dialog;
    second = activity;
  }

  public ActionClickListener(View clickedView,
                             a_2 callback) {
    kind = 2;
    first = clickedView;
    second = callback;
  }

  /**
   * This constructor stores callback in first and dialog in second, the reverse of its parameter
   * order. Case 3 casts them to match.
   */
  public ActionClickListener(androidx.appcompat.app.b_2 dialog,
                             l_2 callback) {
    kind = 3;
    first = callback;
    second = dialog;
  }

  @Override
  public void onClick(View view) {
    // Only the constructors set kind, so it is always 0 to 3 and no default branch is needed.
    switch (kind) {
      case 0: {
        l_2 listener = (l_2) first;
        ImageEntity entity = (ImageEntity) second;
        i_2.e(listener, "$listener");
        i_2.e(entity, "$entity");
        listener.c(entity);
        break;
      }
      case 1: {
        q_2 dialog = (androidx.appcompat.app.b_2) first;
        PuzzleActivity activity = (PuzzleActivity) second;
        int requestCode = PuzzleActivity.REQUEST_CODE;
        i_2.e(dialog, "$dialog");
        i_2.e(activity, "this$0");
        // The dialog is closed first. Then every entry in activity.loadTargets goes through
        // ImageLoader.clear before restart runs.
        dialog.dismiss();
        Iterator<LoadTarget> iterator = activity.loadTargets.iterator();
        while (iterator.hasNext()) {
          ImageLoader.clear(iterator.next());
        }
        activity.restart();
        break;
      }
      case 2: {
        View clickedView = (View) first;
        a_2 callback = (a_2) second;
        i_2.e(clickedView, "$this_onClick");
        i_2.e(callback, "$callback");

        // Each click creates a new MediaPlayer. The callback runs as soon as playback starts,
        // without waiting for the sound to end.
        MediaPlayer.create(clickedView.getContext(), R.raw.clap).start();
        callback.a();
        break;
      }
      case 3: {
        q_2 dialog = (androidx.appcompat.app.b_2) second;
        l_2 callback = (l_2) first;
        i_2.e(dialog, "$dialog");
        i_2.e(callback, "$callback");
        dialog.dismiss();
        callback.c(3);
        break;
      }
    }
  }
}
