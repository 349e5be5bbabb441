// Stand-in for the Meta Audience Network SDK (not served here): the load config that an ad's
// buildLoadAdConfig() builds, holding the listener that its loadAd(config) reports to.
package com.facebook.ads;

public final class LoadAdConfig<L extends AdListener> {
    final L adListener;

    private LoadAdConfig(L adListener) {
        this.adListener = adListener;
    }

    public static final class Builder<L extends AdListener> {
        private L adListener;

        Builder() {
        }

        public Builder<L> withAdListener(L listener) {
            this.adListener = listener;
            return this;
        }

        public LoadAdConfig<L> build() {
            return new LoadAdConfig<>(adListener);
        }
    }
}
