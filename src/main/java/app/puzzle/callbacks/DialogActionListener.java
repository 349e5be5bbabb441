package app.puzzle.callbacks;

import android.content.SharedPreferences;
import android.view.View;

import com.dravivan.btspuzzlejigsaw.ui.puzzle.PuzzleActivity;

import ca.i_2;
import dialogs.CompatDialog;
import functions.StringCallback;
import prefs.PreferenceHelper;

/**
 * The constructor chosen fixes the variant, and with it the type that target is cast to in
 * onClick.
 */
public final class DialogActionListener implements View.OnClickListener {
    // 0: dismiss and start watching an ad, 1: dismiss and notify the callback
    public final int variant;
    public final Object target;
    public final androidx.appcompat.app.b_2 dialog;

    @Override
    public final void onClick(View view) {
        switch (variant) {
            case 0:
                CompatDialog shownDialog = this.dialog;
                // This cast holds because variant 0 is only set by the PuzzleActivity constructor.
                PuzzleActivity puzzleActivity = (PuzzleActivity) this.target;
                int staticId = PuzzleActivity.STATIC_ID;
                i_2.e(shownDialog, "$dialog");
                i_2.e(puzzleActivity, "this$0");
                shownDialog.dismiss();
                PreferenceHelper preferenceHelper = puzzleActivity.prefHelper;
                // A missing prefHelper ends the click with an exception after the dismiss, before
                // the flag is written or the ad starts.
                if (preferenceHelper == null) {
                    i_2.k("prefHelper");
                    throw null;
                }
                // The flag is written before watchAd runs; apply() stores it asynchronously.
                SharedPreferences.Editor edit = preferenceHelper.preferences.edit();
                edit.putBoolean("first_watch_ad", false);
                edit.apply();
                puzzleActivity.watchAd();
                return;
            default:
                CompatDialog shownDialog2 = this.dialog;
                StringCallback stringCallback = (StringCallback) this.target;
                i_2.e(shownDialog2, "$dialog");
                i_2.e(stringCallback, "$callback");
                shownDialog2.dismiss();
                // The callback receives 2 only after the dialog has been dismissed.
                stringCallback.invoke(2);
                return;
        }
    }

    public DialogActionListener(androidx.appcompat.app.b_2 alertDialog, PuzzleActivity puzzleActivity) {
        this.variant = 0;
        this.dialog = alertDialog;
        this.target = puzzleActivity;
    }

    public DialogActionListener(androidx.appcompat.app.b_2 alertDialog, StringCallback stringCallback) {
        this.variant = 1;
        this.dialog = alertDialog;
        this.target = stringCallback;
    }
}
