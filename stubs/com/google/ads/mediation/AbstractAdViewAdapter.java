// Stand-in for the Google Mobile Ads SDK (not served here): base of the AdMob mediation adapters; it
// holds the loaded interstitial (protected, as in the SDK).
package com.google.ads.mediation;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;

public abstract class AbstractAdViewAdapter implements MediationInterstitialAdapter {
    protected InterstitialAd mInterstitialAd;
}
