/*
 * One click listener class whose behaviour depends on the constructor used: each constructor
 * stores an int kind and two untyped objects, and onClick switches on kind, casts the objects back
 * and acts on them. The four actions are passing an image entity to a callback, clearing and
 * reloading a puzzle, playing a clap sound before running a callback, and dismissing a dialog
 * before passing 3 to a callback.
 */
package app.click;

import android.media.MediaPlayer;
import android.view.View;

import app.image.PuzzleBoard;
import piece.PuzzlePieceView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.dravivan.btspuzzlejigsaw.domain.entity.ImageEntity;
import com.dravivan.btspuzzlejigsaw.ui.puzzle.PuzzleActivity;
import com.aibangstudio.btspuzzlejigsaw.R;

import androidx.appcompat.app.AlertDialog;

import java.util.Iterator;

public final class ActionClickListener implements View.OnClickListener {

  /**
   * The types held here are fixed by the constructor that set kind, and the casts in onClick rely
   * on that pairing.
   */
  public final Object first, second;
  public final int kind;

  public ActionClickListener(Function1 listener,
                             ImageEntity entity) {
    kind = 0;
    first = listener;
    second = entity;
  }

  public ActionClickListener(AlertDialog dialog,
                             PuzzleActivity activity) {
    kind = 1;
    first = dialog;
    second = activity;
  }

  public ActionClickListener(View clickedView,
                             Function0 callback) {
    kind = 2;
    first = clickedView;
    second = callback;
  }

  /**
   * Unlike the other constructors, this one stores its second parameter in first and the dialog in
   * second, and case 3 of onClick reads them in that order.
   */
  public ActionClickListener(AlertDialog dialog,
                             Function1 callback) {
    kind = 3;
    first = callback;
    second = dialog;
  }

  @Override
  public void onClick(View view) {
    switch (kind) {
      case 0: {
        Function1 listener = (Function1) first;
        ImageEntity entity = (ImageEntity) second;
        // checkNotNullParameter throws a NullPointerException naming the parameter if either value
        // is null, before the listener is invoked.
        Intrinsics.checkNotNullParameter(listener, "$listener");
        Intrinsics.checkNotNullParameter(entity, "$entity");
        listener.invoke(entity);
        break;
      }
      case 1: {
        AlertDialog dialog = (AlertDialog) first;
        PuzzleActivity activity = (PuzzleActivity) second;
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The dialog is closed first. Then every piece is taken off the board before the
        // puzzle is loaded again.
        dialog.dismiss();
        Iterator<PuzzlePieceView> iterator = activity.getPieces().iterator();
        while (iterator.hasNext()) {
          PuzzleBoard.removePiece(iterator.next());
        }
        PuzzleActivity.reloadPuzzle(activity);
        break;
      }
      case 2: {
        View clickedView = (View) first;
        Function0 callback = (Function0) second;
        Intrinsics.checkNotNullParameter(clickedView, "$this_onClick");
        Intrinsics.checkNotNullParameter(callback, "$callback");

        // Each click creates a new MediaPlayer, released when its sound ends. The callback runs as
        // soon as playback starts, without waiting for the sound to end.
        MediaPlayer player = MediaPlayer.create(clickedView.getContext(), R.raw.clap);
        player.setOnCompletionListener(MediaPlayer::release);
        player.start();
        callback.invoke();
        break;
      }
      case 3: {
        AlertDialog dialog = (AlertDialog) second;
        Function1 callback = (Function1) first;
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Intrinsics.checkNotNullParameter(callback, "$callback");
        dialog.dismiss();
        // The 3 is boxed to an Integer for the Function1 call, and the dialog is already dismissed
        // when the callback runs.
        callback.invoke(3);
        break;
      }
    }
  }
}
