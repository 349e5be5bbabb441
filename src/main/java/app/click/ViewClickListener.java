/*
 * One click listener for three cases, chosen by the constructor through a kind code. A click
 * either goes back from the image list, calls the main activity's openPlayStore, or dismisses a
 * snackbar.
 */
package app.click;

import android.view.View;

import androidx.activity.ComponentActivity;

import kotlin.jvm.internal.Intrinsics;

import com.dravivan.btspuzzlejigsaw.ui.imagelist.ListImageActivity;
import com.dravivan.btspuzzlejigsaw.ui.main.MainActivity;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

public final class ViewClickListener implements View.OnClickListener {

  public final Object target;
  public final int kind;

  public ViewClickListener(ListImageActivity activity) {
    kind = 0;
    target = activity;
  }

  public ViewClickListener(MainActivity activity) {
    kind = 1;
    target = activity;
  }

  public ViewClickListener(Snackbar snackbar) {
    kind = 2;
    target = snackbar;
  }

  @Override
  public void onClick(View v) {
    switch (kind) {
      case 0: {
        ComponentActivity activity = (ListImageActivity) target;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Going through the dispatcher lets any registered back callbacks handle the press before
        // the activity's default back behaviour.
        activity.getOnBackPressedDispatcher().onBackPressed();
        break;
      }
      case 1: {
        MainActivity activity = (MainActivity) target;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.openPlayStore();
        break;
      }
      case 2: {
        // Declared as the base bar type, which defines dismiss; the Snackbar cast still checks the
        // stored object.
        BaseTransientBottomBar snackbar = (Snackbar) target;
        Intrinsics.checkNotNullParameter(snackbar, "$snackbar");
        snackbar.dismiss();
        break;
      }
    }
  }
}
