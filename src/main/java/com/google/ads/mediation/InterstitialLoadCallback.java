/*
 * Handles the result of loading an interstitial for a mediation adapter. A loaded ad is stored on
 * the adapter and made to forward its show and dismiss events, and both success and failure go to
 * the mediation listener with the adapter as source.
 */
package com.google.ads.mediation;

import app.ads.FullScreenListener;
import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final AbstractAdViewAdapter adapter;
    public final MediationInterstitialListener listener;

    public InterstitialLoadCallback(AbstractAdViewAdapter adapter,
                             MediationInterstitialListener listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        adapter.mInterstitialAd = ad;
        // The content callback is attached before onAdLoaded is reported, so a show started from
        // that notification already forwards its events.
        adapter.mInterstitialAd.setFullScreenContentCallback(
                new FullScreenListener(adapter, listener));
        listener.onAdLoaded(adapter);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError e) {
        listener.onAdFailedToLoad(adapter, e);
    }
}
