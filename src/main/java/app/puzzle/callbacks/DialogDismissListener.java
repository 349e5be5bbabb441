package app.puzzle.callbacks;

import android.view.View;

import com.dravivan.btspuzzlejigsaw.ui.puzzle.PuzzleActivity;

import ca.i_2;
import dialogs.CompatDialog;

/**
 * Click listener that closes the dialog it was built with.
 */
public final class DialogDismissListener implements View.OnClickListener {
    // Selects which click action runs; both variants only dismiss the dialog
    public final int variant;
    public final androidx.appcompat.app.b_2 dialog;

    @Override
    public final void onClick(View view) {
        // Any value other than 0 falls to the default branch, so no variant is rejected.
        switch (variant) {
            case 0:
                CompatDialog shownDialog = this.dialog;
                int staticId = PuzzleActivity.STATIC_ID;
                i_2.e(shownDialog, "$dialog");
                shownDialog.dismiss();
                return;
            default:
                CompatDialog shownDialog2 = this.dialog;
                int staticId2 = PuzzleActivity.STATIC_ID;
                i_2.e(shownDialog2, "$dialog");
                shownDialog2.dismiss();
                return;
        }
    }

    public DialogDismissListener(androidx.appcompat.app.b_2 alertDialog, int variant) {
        this.variant = variant;
        this.dialog = alertDialog;
    }
}
