// Stand-in for the Google Mobile Ads SDK (not served here): mediation native ad mapper (zza/zzb keep the
// SDK's own names, which have no public ones).
package com.google.android.gms.ads.mediation;

import android.view.View;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.NativeAd;

import java.util.List;
import java.util.Map;

/**
 * Every setter here drops its value, unlike the SDK mapper, which keeps the value for its getters.
 */
public abstract class UnifiedNativeAdMapper {
    public final void setHeadline(String headline) {
    }

    public final void setImages(List<NativeAd.Image> images) {
    }

    public final void setBody(String body) {
    }

    public final void setIcon(NativeAd.Image icon) {
    }

    public final void setCallToAction(String callToAction) {
    }

    public final void setAdvertiser(String advertiser) {
    }

    public final void setStarRating(Double starRating) {
    }

    public final void setStore(String store) {
    }

    public final void setPrice(String price) {
    }

    public final void setOverrideImpressionRecording(boolean override) {
    }

    public final void setOverrideClickHandling(boolean override) {
    }

    public final void zza(VideoController videoController) {
    }

    public final void zzb(Object extra) {
    }

    public void trackViews(View containerView, Map<String, View> clickableAssetViews,
                           Map<String, View> nonClickableAssetViews) {
    }
}
