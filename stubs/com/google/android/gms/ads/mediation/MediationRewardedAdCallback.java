/* Stand-in for the Google Mobile Ads SDK, which no registry here serves: only what the adapters and the example use. */
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.rewarded.RewardItem;

public interface MediationRewardedAdCallback {
    void onAdOpened();

    void onAdClosed();

    void onVideoStart();

    void onUserEarnedReward(RewardItem rewardItem);

    void onAdFailedToShow(AdError adError);

    void onAdFailedToShow(String message);
}
