/*
 * Inflates activity_list_image without a parent and looks up each child once. Each child is kept
 * in a final field, so callers reach the views without repeated findViewById calls. getRoot
 * returns the inflated LinearLayout itself.
 */
package com.dravivan.btspuzzlejigsaw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.aibangstudio.btspuzzlejigsaw.R;

/** The views of activity_list_image: the image grid, its progress bar and error text, the banner slot and Back. */
public final class ActivityListImageBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final LinearLayoutCompat adLayout;
    public final AppCompatImageView btnBack;
    public final TextView images;
    public final ProgressBar progressBar;
    public final RecyclerView rvImage;

    private ActivityListImageBinding(LinearLayout rootView, LinearLayoutCompat adLayout, AppCompatImageView btnBack,
                                     TextView images, ProgressBar progressBar, RecyclerView rvImage) {
        this.rootView = rootView;
        this.adLayout = adLayout;
        this.btnBack = btnBack;
        this.images = images;
        this.progressBar = progressBar;
        this.rvImage = rvImage;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityListImageBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's own layout parameters are not applied until it is
        // attached. The cast throws if the layout's root view is not a LinearLayout.
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.activity_list_image, null, false);
        // findViewById returns null for an id missing from the layout, and that null is stored in
        // the field unchecked.
        return new ActivityListImageBinding(root, root.findViewById(R.id.adLayout), root.findViewById(R.id.btnBack),
                root.findViewById(R.id.images), root.findViewById(R.id.progressBar), root.findViewById(R.id.rvImage));
    }
}
