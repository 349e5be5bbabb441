/*
 * Gives the puzzle screen typed access to the views of activity_puzzle. inflate builds the view
 * tree once with no parent, looks each child up by id and passes them all to the private
 * constructor, so every field is fixed from then on. The activity gives the window getRoot(), the
 * CoordinatorLayout at the top of the tree, and reaches the toolbar, board, animation and buttons
 * through the public fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

import com.aibangstudio.btspuzzlejigsaw.R;

/**
 * The views of activity_puzzle: the toolbar, the board (container) with the image the pieces are
 * cut from, the solved animation and the buttons shown once the puzzle is solved.
 */
public final class ActivityPuzzleBinding implements ViewBinding {

    public final CoordinatorLayout rootLayout;
    public final Toolbar toolbar;
    public final MaterialButton btnBack;
    public final MaterialButton btnChangeLevel;
    public final MaterialButton btnNext;
    public final MaterialButton btnSave;
    public final ImageView imageView;
    public final RelativeLayout container;
    public final LottieAnimationView lottie;
    public final LinearLayout layoutButton;

    /**
     * Private, so inflate is the only way to get a binding, and all its fields come from one
     * inflated tree.
     */
    private ActivityPuzzleBinding(CoordinatorLayout rootLayout, Toolbar toolbar, MaterialButton btnBack,
                                  MaterialButton btnChangeLevel, MaterialButton btnNext, MaterialButton btnSave,
                                  ImageView imageView, RelativeLayout container, LottieAnimationView lottie,
                                  LinearLayout layoutButton) {
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.btnBack = btnBack;
        this.btnChangeLevel = btnChangeLevel;
        this.btnNext = btnNext;
        this.btnSave = btnSave;
        this.imageView = imageView;
        this.container = container;
        this.lottie = lottie;
        this.layoutButton = layoutButton;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    public static ActivityPuzzleBinding inflate(LayoutInflater inflater) {
        // The cast holds only while the root element of activity_puzzle is a CoordinatorLayout;
        // any other root throws ClassCastException. With a null parent, the root's own layout_
        // attributes are not applied.
        CoordinatorLayout root = (CoordinatorLayout) inflater.inflate(R.layout.activity_puzzle, null, false);
        // findViewById gives null for an id that the layout lacks, and that null is stored as it
        // is.
        return new ActivityPuzzleBinding(root, root.findViewById(R.id.toolbar), root.findViewById(R.id.btnBack),
                root.findViewById(R.id.btnChangeLevel), root.findViewById(R.id.btnNext), root.findViewById(R.id.btnSave),
                root.findViewById(R.id.imageView), root.findViewById(R.id.container), root.findViewById(R.id.lottie),
                root.findViewById(R.id.layoutButton));
    }
}
