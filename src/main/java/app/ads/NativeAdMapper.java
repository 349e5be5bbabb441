/*
 * Copies the assets of a loaded unified native ad into a mediation mapper so the mediation layer
 * can present it, and hands impression recording and click handling to the mapper.
 */
package app.ads;

import android.view.View;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.zze;
import com.google.android.gms.ads.formats.zzg;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;

import java.util.Map;

public final class NativeAdMapper extends UnifiedNativeAdMapper {

    public NativeAdMapper(UnifiedNativeAd nativeAd) {
        // Each asset is passed through unchanged from the ad's own getter.
        setHeadline(nativeAd.getHeadline());
        setImages(nativeAd.getImages());
        setBody(nativeAd.getBody());
        setIcon(nativeAd.getIcon());
        setCallToAction(nativeAd.getCallToAction());
        setAdvertiser(nativeAd.getAdvertiser());
        setStarRating(nativeAd.getStarRating());
        setStore(nativeAd.getStore());
        setPrice(nativeAd.getPrice());
        zzb(nativeAd.zza());

        // With both flags true, the mediation SDK leaves impression recording and click handling
        // to this mapper instead of doing them itself.
        setOverrideImpressionRecording(true);
        setOverrideClickHandling(true);
        zza(nativeAd.getVideoController());
    }

    @Override
    public void trackViews(
            View view, Map<String, View> clickableAssets, Map<String, View> nonClickableAssets) {
        if (view instanceof zzg) {
            throw null;
        }

        zze mediatedView = zze.zza.get(view);
        if (mediatedView != null) throw null;
    }
}
