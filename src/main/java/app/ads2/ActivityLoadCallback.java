package app.ads2;

import android.app.Activity;

import callbacks.LoadCallback;

import loading.LoadResult;

public final class ActivityLoadCallback implements LoadCallback {
   public final Activity activity;
   public final AdManager owner;

   public ActivityLoadCallback(AdManager owner, Activity activity) {
      this.owner = owner;
      this.activity = activity;
   }

   /**
    * The result is not inspected: every completion, success or failure, starts an interstitial
    * load for the held activity.
    */
   @Override
   public final void onResult(LoadResult result) {
      AdManager owner = this.owner;
      Activity activity = this.activity;
      owner.loadInterstitialAd(activity);
   }
}
