/*
 * Holds the views of one image card, so an adapter can set the picture and the star row without
 * looking them up again. The public constructor takes every view from the caller, and getRoot
 * returns the view passed as rootView.
 */
package databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;

/** The views of one item_image card: the picture and the easy / medium / hard star row. */
public final class ItemImageBinding implements ViewBinding {

    private final CardView rootView;
    public final CardView card;
    public final AppCompatImageView image;
    public final LinearLayoutCompat layoutStar;
    public final AppCompatImageView starEasy;
    public final AppCompatImageView starHard;
    public final AppCompatImageView starMedium;

    /**
     * The star parameters run easy, hard, medium, so callers must pass the views in that order.
     */
    public ItemImageBinding(CardView rootView, CardView card, AppCompatImageView image, LinearLayoutCompat layoutStar,
                            AppCompatImageView starEasy, AppCompatImageView starHard, AppCompatImageView starMedium) {
        this.rootView = rootView;
        this.card = card;
        this.image = image;
        this.layoutStar = layoutStar;
        this.starEasy = starEasy;
        this.starHard = starHard;
        this.starMedium = starMedium;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
