/*
 * Forwards full-screen ad events to a mediation interstitial listener, with the stored adapter as
 * the source of each event: showing becomes onAdOpened and dismissal becomes onAdClosed.
 */
package app.ads;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;

public final class FullScreenListener extends FullScreenContentCallback {
    public final AbstractAdViewAdapter adapter;
    public final MediationInterstitialListener listener;

    public FullScreenListener(AbstractAdViewAdapter adapter,
                       MediationInterstitialListener listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    /**
     * Only dismissal and showing are forwarded; every other callback keeps the base class
     * behaviour.
     */
    @Override
    public void onAdDismissedFullScreenContent() {
        listener.onAdClosed(adapter);
    }

    @Override
    public void onAdShowedFullScreenContent() {
       listener.onAdOpened(adapter);
    }
}
