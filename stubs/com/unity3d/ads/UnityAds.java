// Stand-in for the Unity Ads SDK (not served here): entry point, with both the 4.x load/show API
// and the removed 3.x listener/placement-state API, as the app mixes them. No network: a load makes the
// placement READY and reports it loaded on the main looper (with setFailLoads(true): NO_FILL and a load
// error); a show of a READY placement reports start, then completion (3.x: COMPLETED finish), and the
// placement must be loaded again.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.unity3d.services.core.properties.SdkProperties;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class UnityAds {
    private static final Map<String, PlacementState> placementStates = new HashMap<>();
    private static final Set<IUnityAdsListener> listeners = new LinkedHashSet<>();
    private static boolean failLoads;

    private UnityAds() {
    }

    public static void initialize(Context context, String gameId, boolean testMode,
                                  boolean enablePerPlacementLoad,
                                  final IUnityAdsInitializationListener initializationListener) {
        // gameId, testMode and the per-placement flag are ignored and onInitializationFailed is
        // never called, unlike the Unity Ads SDK, which can report a failed initialization.
        new Handler(Looper.getMainLooper()).post(() -> {
            SdkProperties.setInitialized(true);
            if (initializationListener != null) initializationListener.onInitializationComplete();
        });
    }

    /** Test switch: while set, every Unity load (and banner load) reports an error instead of an ad. */
    public static void setFailLoads(boolean fail) {
        failLoads = fail;
    }

    /** Test switch state, read by the stand-in's load calls. */
    public static boolean failLoads() {
        return failLoads;
    }

    public static void load(final String placementId, final IUnityAdsLoadListener listener) {
        final boolean fail = failLoads;
        new Handler(Looper.getMainLooper()).post(() -> {
            placementStates.put(placementId, fail ? PlacementState.NO_FILL : PlacementState.READY);
            if (fail) {
                if (listener != null) {
                    listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.NO_FILL, "No fill for " + placementId);
                }
                return;
            }
            for (IUnityAdsListener l : new ArrayList<>(listeners)) l.onUnityAdsReady(placementId);
            if (listener != null) listener.onUnityAdsAdLoaded(placementId);
        });
    }

    public static void show(Activity activity, final String placementId, final IUnityAdsShowListener showListener) {
        final Handler handler = new Handler(Looper.getMainLooper());
        // No ad is drawn and onUnityAdsShowClick is never called; the Unity Ads SDK shows the ad
        // in the activity and reports completion only when it ends.
        handler.post(() -> {
            if (getPlacementState(placementId) != PlacementState.READY) {
                if (showListener != null) {
                    showListener.onUnityAdsShowFailure(placementId, UnityAdsShowError.NOT_READY, "Placement " + placementId + " is not ready");
                }
                return;
            }
            placementStates.put(placementId, PlacementState.NOT_AVAILABLE);
            for (IUnityAdsListener l : new ArrayList<>(listeners)) l.onUnityAdsStart(placementId);
            if (showListener != null) showListener.onUnityAdsShowStart(placementId);
            handler.post(() -> {
                for (IUnityAdsListener l : new ArrayList<>(listeners)) l.onUnityAdsFinish(placementId, FinishState.COMPLETED);
                if (showListener != null) showListener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED);
            });
        });
    }

    public static PlacementState getPlacementState(String placementId) {
        PlacementState state = placementStates.get(placementId);
        return state == null ? PlacementState.NOT_AVAILABLE : state;
    }

    public static void addListener(IUnityAdsListener listener) {
        if (listener != null) listeners.add(listener);
    }

    public enum PlacementState {
        READY, NOT_AVAILABLE, NO_FILL
    }

    public enum FinishState {
        SKIPPED, COMPLETED
    }

    public enum UnityAdsError {
    }

    public enum UnityAdsInitializationError {
    }

    /**
     * Only NO_FILL exists here; the Unity Ads SDK also has codes such as TIMEOUT and
     * INTERNAL_ERROR, which this stub never reports.
     */
    public enum UnityAdsLoadError {
        NO_FILL
    }

    public enum UnityAdsShowError {
        NOT_READY
    }

    public enum UnityAdsShowCompletionState {
        COMPLETED
    }
}
