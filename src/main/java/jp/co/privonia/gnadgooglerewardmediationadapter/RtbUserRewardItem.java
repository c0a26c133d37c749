/*
 * Presents the GNSVideoRewardData of an RTB reward as a RewardItem for the mediation callback.
 * Each getter logs its value through the adapter, reached via the listener, before returning it.
 */
package jp.co.privonia.gnadgooglerewardmediationadapter;

import com.google.android.gms.ads.rewarded.RewardItem;

import jp.co.privonia.gnadsdk.rewardvideo.GNSVideoRewardData;

class RtbUserRewardItem implements RewardItem {
    final RtbRewardVideoListener listener;
    final GNSVideoRewardData data;

    RtbUserRewardItem(RtbRewardVideoListener listener, GNSVideoRewardData data) {
        this.listener = listener;
        this.data = data;
    }

    public String getType() {
        listener.adapter.logger.i("GNRTBAdGoogleRewardMediation", "didRewardUserWithReward: getType " + data.type);
        return data.type;
    }

    public int getAmount() {
        listener.adapter.logger.i("GNRTBAdGoogleRewardMediation", "didRewardUserWithReward: getAmount " + data.amount);
        // The stored amount is narrowed to int by a cast, because getAmount must return int.
        return (int)data.amount;
    }
}
