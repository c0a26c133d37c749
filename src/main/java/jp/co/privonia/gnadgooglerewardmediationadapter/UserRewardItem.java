/*
 * Wraps the GNSVideoRewardData of a reward as a RewardItem for GNAdGoogleRewardMediationAdapter's
 * mediation callback. Each getter logs its value through the adapter that is reached via the
 * listener.
 */
package jp.co.privonia.gnadgooglerewardmediationadapter;

import com.google.android.gms.ads.rewarded.RewardItem;

import jp.co.privonia.gnadsdk.rewardvideo.GNSVideoRewardData;

class UserRewardItem implements RewardItem {
    final RewardVideoListener listener;
    final GNSVideoRewardData data;

    UserRewardItem(RewardVideoListener listener, GNSVideoRewardData data) {
        this.listener = listener;
        this.data = data;
    }

    public String getType() {
        listener.adapter.logger.i("GNAdGoogleRewardMediationAdapter", "didRewardUserWithReward: getType " + data.type);
        return data.type;
    }

    public int getAmount() {
        listener.adapter.logger.i("GNAdGoogleRewardMediationAdapter", "didRewardUserWithReward: getAmount " + data.amount);
        // The amount is cast to int, matching the int that RewardItem.getAmount returns.
        return (int)data.amount;
    }
}
