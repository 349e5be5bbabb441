/*
 * One object serves four unrelated callback roles, and the constructor that built it decides which
 * role is valid. As a Callable it looks up the spec in the request's store. As an ErrorListener it
 * passes each error to two listeners. onResult completes a task with either an exception or a
 * fixed result. As a reward listener it records and reports the earned amount. Each role casts
 * first and second to the types its own constructor stored, so calling a role on an instance built
 * by another constructor throws ClassCastException.
 */
package app.ads2;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import ads.ProgressListener;

import deferred.ErrorListener;
import deferred.LoadError;

import kotlin.jvm.internal.Ref.IntRef;

import logging.Logger;

import requests.AdRequest;

import results.AdResult;

import specs.AdSpec;

import java.util.concurrent.Callable;

import com.google.android.gms.tasks.TaskCompletionSource;

// Shared callback; each constructor sets up the pair of values one of its callback roles works on.
public final class AdCallbackAdapter implements OnUserEarnedRewardListener, Callable, ErrorListener {
   public final Object first;
   public final Object second;

   public AdCallbackAdapter(AdRequest request, AdSpec spec) {
      this.first = request;
      this.second = spec;
   }

   public AdCallbackAdapter(IntRef amount, ProgressListener listener) {
      this.first = amount;
      this.second = listener;
   }

   public AdCallbackAdapter(TaskCompletionSource holder, AdResult result) {
      this.first = holder;
      this.second = result;
   }

   public AdCallbackAdapter(ErrorListener firstListener, ErrorListener secondListener) {
      this.first = firstListener;
      this.second = secondListener;
   }

   @Override
   public Object call() {
      AdRequest request = (AdRequest)this.first;
      AdSpec spec = (AdSpec)this.second;
      return request.store.lookup(spec);
   }

   @Override
   public void onError(LoadError error) {
      ErrorListener firstListener = (ErrorListener)this.first;
      ErrorListener secondListener = (ErrorListener)this.second;
      // Both listeners get the same error, first then second; if the first throws, the second is
      // never called.
      firstListener.onError(error);
      secondListener.onError(error);
   }

   public void onResult(Exception exception) {
      TaskCompletionSource holder = (TaskCompletionSource)this.first;
      AdResult result = (AdResult)this.second;
      // Only a null exception lets the task succeed, and then always with the result captured at
      // construction.
      if (exception != null) {
         holder.setException(exception);
      } else {
         holder.setResult(result);
      }
   }

   @Override
   public void onUserEarnedReward(RewardItem item) {
      IntRef amount = (IntRef)this.first;
      ProgressListener listener = (ProgressListener)this.second;
      // The debug message is skipped while Logger.treeCount() is zero.
      if (Logger.treeCount() > 0) {
         Logger.debug(null, "user earned reward");
      }
      // The assignment stores the reward amount in the shared IntRef for the caller to read later
      // and hands that same value to the listener.
      listener.onProgress(amount.element = item.getAmount());
   }
}
