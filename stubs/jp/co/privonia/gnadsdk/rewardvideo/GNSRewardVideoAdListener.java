/* Stand-in for the GNAd SDK, which no registry serves: it answers from GNAdInventory, filled by its caller. */
package jp.co.privonia.gnadsdk.rewardvideo;

public interface GNSRewardVideoAdListener {
    void rewardVideoAdDidReceiveAd();

    void didFailToLoadWithError(GNSVideoRewardException exception);

    void rewardVideoAdDidStartPlaying(GNSVideoRewardData data);

    void didRewardUserWithReward(GNSVideoRewardData data);

    void rewardVideoAdDidClose(GNSVideoRewardData data);
}
