// Stand-in for the Start.io (StartApp) SDK (not served here): one native ad (plain texts, no images: no
// network here).
package com.startapp.sdk.ads.nativead;

import android.view.View;

import java.util.List;

public class NativeAdDetails {
    private final int number;

    NativeAdDetails(int number) {
        this.number = number;
    }

    public String getTitle() {
        return "StartApp ad " + number;
    }

    public String getDescription() {
        return "StartApp ad " + number + " description";
    }

    public float getRating() {
        return 0f;
    }

    public String getImageUrl() {
        return null;
    }

    public String getSecondaryImageUrl() {
        return null;
    }

    public boolean isApp() {
        return false;
    }

    /**
     * Does nothing here, so clicks on the views go untracked, unlike the Start.io SDK.
     */
    public void registerViewForInteraction(View view, List<View> clickableViews) {
    }
}
