// Stand-in for the Google Mobile Ads SDK (not served here): reward listener of a rewarded show.
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem item);
}
