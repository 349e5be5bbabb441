/*
 * When the UMP consent form closes, this asks AdController to load an AdMob interstitial.
 */
package app.ads2;

import android.app.Activity;

import com.google.android.ump.ConsentForm;

import com.google.android.ump.FormError;

public final class ConsentFormDismissedListener implements ConsentForm.OnConsentFormDismissedListener {
   public final Activity activity;
   public final AdmobManager owner;

   public ConsentFormDismissedListener(AdmobManager owner, Activity activity) {
      this.owner = owner;
      this.activity = activity;
   }

   /**
    * The result is not inspected: every completion, success or failure, starts an AdMob
    * interstitial load.
    */
   @Override
   public final void onConsentFormDismissed(FormError result) {
      // INSTANCE is how Java code reaches the Kotlin object AdController.
      ads.AdController.INSTANCE.loadAdMobInterstitial();
   }
}
