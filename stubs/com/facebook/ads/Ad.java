// Stand-in for the Meta Audience Network SDK (not served here): common ad interface.
package com.facebook.ads;

public interface Ad {
    void loadAd();

    boolean isAdInvalidated();

    void destroy();
}
