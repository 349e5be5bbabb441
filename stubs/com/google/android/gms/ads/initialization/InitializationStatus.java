// Stand-in for the Google Mobile Ads SDK (not served here): initialization status (no adapters here).
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
