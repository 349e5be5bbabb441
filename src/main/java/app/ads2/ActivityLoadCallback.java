package app.ads2;

import android.app.Activity;

import com.google.android.ump.ConsentForm;

import com.google.android.ump.FormError;

public final class ActivityLoadCallback implements ConsentForm.OnConsentFormDismissedListener {
   public final Activity activity;
   public final AdManager owner;

   public ActivityLoadCallback(AdManager owner, Activity activity) {
      this.owner = owner;
      this.activity = activity;
   }

   /**
    * The result is not inspected: every completion, success or failure, starts an AdMob
    * interstitial load.
    */
   @Override
   public final void onConsentFormDismissed(FormError result) {
      AdManager owner = this.owner;
      Activity activity = this.activity;
      ads.AdController.INSTANCE.loadAdMobInterstitial();
   }
}
