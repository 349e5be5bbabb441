// Stand-in for the Meta Audience Network SDK (not served here): AdChoices options view, a plain LinearLayout.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

public class AdOptionsView extends LinearLayout {
    public AdOptionsView(Context context, NativeAdBase nativeAd, NativeAdLayout nativeAdLayout) {
        // Ignores the ad and the layout in this stub, unlike Audience Network, whose view shows
        // that ad's AdChoices icon.
        super(context);
    }
}
