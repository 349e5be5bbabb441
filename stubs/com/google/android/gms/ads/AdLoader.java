// Stand-in for the Google Mobile Ads SDK (not served here): native ad loader. loadAds hands the asked number
// of plain native ads (texts derived from the unit id) to the native listener on the main looper; with
// MobileAds.setFailLoads(true) the ad listener gets one error instead.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    private final String adUnitId;
    private final NativeAd.OnNativeAdLoadedListener nativeListener;
    private final AdListener adListener;

    AdLoader(Builder builder) {
        this.adUnitId = builder.adUnitId;
        this.nativeListener = builder.nativeListener;
        this.adListener = builder.adListener;
    }

    /**
     * Delivers exactly maxNumberOfAds ads, and none for zero or less, where the SDK may deliver
     * fewer than asked.
     */
    public void loadAds(AdRequest request, final int maxNumberOfAds) {
        final boolean fail = MobileAds.failLoads();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fail) {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(new LoadAdError(3, "No fill.", "com.google.android.gms.ads"));
                }
                return;
            }
            for (int i = 0; i < maxNumberOfAds; i++) {
                if (nativeListener != null) nativeListener.onNativeAdLoaded(new PlainNativeAd(adUnitId));
            }
        });
    }

    /** The plain native ad a load delivers. */
    private static final class PlainNativeAd extends NativeAd {
        private final String adUnitId;
        private final NativeAd.Image icon = new NativeAd.Image() {
            private final Drawable drawable = new ColorDrawable(Color.GRAY);

            @Override
            public Drawable getDrawable() {
                return drawable;
            }
        };
        private final MediaContent mediaContent = new MediaContent() {
        };

        PlainNativeAd(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        @Override
        public String getHeadline() {
            return "Headline " + adUnitId;
        }

        @Override
        public String getBody() {
            return "Body " + adUnitId;
        }

        @Override
        public String getCallToAction() {
            return "Open " + adUnitId;
        }

        @Override
        public String getAdvertiser() {
            return "Advertiser " + adUnitId;
        }

        @Override
        public NativeAd.Image getIcon() {
            return icon;
        }

        @Override
        public Double getStarRating() {
            return null;
        }

        @Override
        public MediaContent getMediaContent() {
            return mediaContent;
        }
    }

    public static class Builder {
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener nativeListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.nativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        /**
         * The options are dropped here, while the SDK applies them to the native ads it loads.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
