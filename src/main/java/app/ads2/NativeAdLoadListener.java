/*
 * Collects native ads for an AdmobManager by appending each loaded ad to the owner's nativeAds
 * collection; a consent-information update failure is received and ignored.
 */
package app.ads2;

import com.google.android.gms.ads.nativead.NativeAd;

import com.google.android.ump.FormError;

import logging.Logger;

import com.google.android.ump.ConsentInformation;
import callbacks.NativeLoadCallback;

public final class NativeAdLoadListener implements NativeLoadCallback, NativeAd.OnNativeAdLoadedListener, ConsentInformation.OnConsentInfoUpdateFailureListener {
   public final AdmobManager owner;

   public NativeAdLoadListener(AdmobManager owner, int kind) {
      this.owner = owner;
   }

   @Override
   public void onNativeAdLoaded(NativeAd ad) {
      if (Logger.treeCount() > 0) {
         Logger.debug(null, "native ad loaded");
      }
      // No duplicate check or size limit is applied here before adding.
      owner.nativeAds.add(ad);
   }

   // Nothing is done with this result.
   @Override
   public void onConsentInfoUpdateFailure(FormError result) {
   }
}
