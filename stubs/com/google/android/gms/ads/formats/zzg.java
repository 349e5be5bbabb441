// Stand-in for the Google Mobile Ads SDK (not served here): the SDK's internal native ad view class (no
// public name), a plain FrameLayout.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.widget.FrameLayout;

public class zzg extends FrameLayout {
    public zzg(Context context) {
        super(context);
    }
}
