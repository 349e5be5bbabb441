/*
 * Click listener for a dialog button that always dismisses the dialog first, then takes one of two
 * actions chosen by the constructor. Built with a PuzzleActivity, it sets the first_watch_ad
 * preference to false and calls showAdIfOnline. Built with a Function1, it invokes that callback
 * with 2. Each constructor sets variant to match the type it stores in target, so the cast in
 * onClick holds.
 */
package app.puzzle.callbacks;

import android.content.SharedPreferences;
import android.view.View;

import com.dravivan.btspuzzlejigsaw.ui.puzzle.PuzzleActivity;

import kotlin.jvm.internal.Intrinsics;
import androidx.appcompat.app.AlertDialog;
import kotlin.jvm.functions.Function1;
import preference.PreferenceHelper;

public final class DialogActionListener implements View.OnClickListener {
    // 0: dismiss and start watching an ad, 1: dismiss and notify the callback
    public final int variant;
    /**
     * Holds either a PuzzleActivity or a Function1, depending on which constructor was used.
     */
    public final Object target;
    public final AlertDialog dialog;

    @Override
    public final void onClick(View view) {
        switch (variant) {
            case 0:
                AlertDialog shownDialog = this.dialog;
                PuzzleActivity puzzleActivity = (PuzzleActivity) this.target;
                Intrinsics.checkNotNullParameter(shownDialog, "$dialog");
                Intrinsics.checkNotNullParameter(puzzleActivity, "this$0");
                shownDialog.dismiss();
                PreferenceHelper preferenceHelper = puzzleActivity.prefHelper;
                // prefHelper is a late-initialized property, so reading it before it is set throws
                // instead of continuing.
                if (preferenceHelper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefHelper");
                    throw null;
                }
                // The flag is written before the ad runs; apply() stores it asynchronously.
                SharedPreferences.Editor edit = preferenceHelper.preferences.edit();
                edit.putBoolean("first_watch_ad", false);
                edit.apply();
                // Runs after the flag is written, so the ad path starts with first_watch_ad
                // already set to false in memory.
                puzzleActivity.showAdIfOnline();
                return;
            default:
                AlertDialog shownDialog2 = this.dialog;
                Function1 levelCallback = (Function1) this.target;
                Intrinsics.checkNotNullParameter(shownDialog2, "$dialog");
                Intrinsics.checkNotNullParameter(levelCallback, "$callback");
                shownDialog2.dismiss();
                // The callback receives the integer 2 as its single argument.
                levelCallback.invoke(2);
                return;
        }
    }

    /**
     * Sets variant 0, which selects the ad-watching path.
     */
    public DialogActionListener(AlertDialog alertDialog, PuzzleActivity puzzleActivity) {
        this.variant = 0;
        this.dialog = alertDialog;
        this.target = puzzleActivity;
    }

    /**
     * Sets variant 1, which makes onClick fall to the default callback branch.
     */
    public DialogActionListener(AlertDialog alertDialog, Function1 levelCallback) {
        this.variant = 1;
        this.dialog = alertDialog;
        this.target = levelCallback;
    }
}
