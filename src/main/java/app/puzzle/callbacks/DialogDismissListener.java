/*
 * Click listener that closes the AlertDialog it was built with whenever the view is clicked,
 * whichever variant was chosen.
 */
package app.puzzle.callbacks;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import androidx.appcompat.app.AlertDialog;

public final class DialogDismissListener implements View.OnClickListener {
    // Selects which click action runs; both variants only dismiss the dialog
    public final int variant;
    public final AlertDialog dialog;

    @Override
    public final void onClick(View view) {
        switch (variant) {
            case 0:
                AlertDialog shownDialog = this.dialog;
                // Throws if the dialog given to the constructor was null.
                Intrinsics.checkNotNullParameter(shownDialog, "$dialog");
                shownDialog.dismiss();
                return;
            default:
                AlertDialog shownDialog2 = this.dialog;
                Intrinsics.checkNotNullParameter(shownDialog2, "$dialog");
                shownDialog2.dismiss();
                return;
        }
    }

    /**
     * Any int is accepted, and every value other than 0 falls to the default branch, which behaves
     * the same.
     */
    public DialogDismissListener(AlertDialog alertDialog, int variant) {
        this.variant = variant;
        this.dialog = alertDialog;
    }
}
