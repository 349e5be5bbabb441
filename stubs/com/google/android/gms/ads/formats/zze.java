// Stand-in for the Google Mobile Ads SDK (not served here): the SDK's internal registry of mediated views
// (no public name): zza maps a view to its mediated view.
package com.google.android.gms.ads.formats;

import android.view.View;

import java.util.WeakHashMap;

public class zze {
    public static final WeakHashMap<View, zze> zza = new WeakHashMap<>();
}
