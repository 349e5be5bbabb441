// Stand-in for the Google Mobile Ads SDK (not served here): video controller of a native ad.
package com.google.android.gms.ads;

public final class VideoController {
}
