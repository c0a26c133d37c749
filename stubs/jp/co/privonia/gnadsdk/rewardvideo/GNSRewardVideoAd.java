/* Stand-in for the GNAd SDK, which no registry serves: it answers from GNAdInventory, filled by its caller. */
package jp.co.privonia.gnadsdk.rewardvideo;

import android.app.Activity;

import jp.co.privonia.gnadsdk.common.GNAdInventory;
import jp.co.privonia.gnadsdk.common.GNSException;

/**
 * A zone's reward video: loaded once, shown once. The stand-in plays it to the end as soon as it is
 * shown, and the user earns the ad's reward.
 */
public class GNSRewardVideoAd {
    private final String zoneId;
    private GNSRewardVideoAdListener listener;
    private GNAdInventory.Ad ad;

    public GNSRewardVideoAd(String zoneId, Activity activity) {
        this.zoneId = zoneId;
    }

    public void setRewardVideoAdListener(GNSRewardVideoAdListener listener) {
        this.listener = listener;
    }

    public void onStart() {
    }

    public void onResume() {
    }

    /** The stand-in's inventory answers a real-time bidding request as any other. */
    public void loadRequest(boolean rtb) {
        try {
            ad = GNAdInventory.request(zoneId);
        } catch (GNSException e) {
            listener.didFailToLoadWithError(new GNSVideoRewardException(e.getCode(), e.getMessage()));
            return;
        }
        listener.rewardVideoAdDidReceiveAd();
    }

    public boolean canShow() {
        return ad != null;
    }

    public void show() {
        GNSVideoRewardData data = new GNSVideoRewardData(ad.name, ad.rewardType, ad.rewardAmount);
        ad = null;
        listener.rewardVideoAdDidStartPlaying(data);
        listener.didRewardUserWithReward(data);
        listener.rewardVideoAdDidClose(data);
    }
}
