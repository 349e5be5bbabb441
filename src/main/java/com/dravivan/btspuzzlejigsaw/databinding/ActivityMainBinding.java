/*
 * Inflates activity_main with no parent and looks up the Play, Rate and Share buttons once, in the
 * private constructor, so inflate is the only way to get a binding.
 */
package com.dravivan.btspuzzlejigsaw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.viewbinding.ViewBinding;

import com.aibangstudio.btspuzzlejigsaw.R;

/**
 * The views of layout activity_main that MainActivity binds.
 */
public final class ActivityMainBinding implements ViewBinding {

  private final View rootView;
  public final Button btnPlay;
  public final Button btnRate;
  public final Button btnShare;

  private ActivityMainBinding(View rootView) {
    this.rootView = rootView;
    // An id missing from the layout leaves its field null, and a later setOnClickListener on it
    // would throw.
    this.btnPlay = rootView.findViewById(R.id.btnPlay);
    this.btnRate = rootView.findViewById(R.id.btnRate);
    this.btnShare = rootView.findViewById(R.id.btnShare);
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater) {
    return new ActivityMainBinding(inflater.inflate(R.layout.activity_main, null, false));
  }
}
