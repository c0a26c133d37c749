/*
 * Receives GNSRewardVideoAd events for one GNAdGoogleRewardMediationAdapter and forwards them to
 * that adapter's mediation callbacks. A received ad answers the pending loadCallback and stores
 * the returned rewardCallback. A load error is mapped from its code to a message that goes to
 * whichever callbacks are set. Playback start, reward and close events go straight to
 * rewardCallback.
 */
package jp.co.privonia.gnadgooglerewardmediationadapter;

import jp.co.privonia.gnadsdk.rewardvideo.GNSRewardVideoAdListener;
import jp.co.privonia.gnadsdk.rewardvideo.GNSVideoRewardData;
import jp.co.privonia.gnadsdk.rewardvideo.GNSVideoRewardException;

class RewardVideoListener implements GNSRewardVideoAdListener {
    final GNAdGoogleRewardMediationAdapter adapter;

    RewardVideoListener(GNAdGoogleRewardMediationAdapter adapter) {
        this.adapter = adapter;
    }

    public void rewardVideoAdDidReceiveAd() {
        // The null check and the reset below mean success is reported once per load; a repeated
        // event with no new load is ignored.
        if(adapter.loadCallback != null) {
            adapter.rewardCallback = adapter.loadCallback.onSuccess(adapter);
            adapter.loadCallback = null;
        }
    }

    public void didFailToLoadWithError(GNSVideoRewardException error) {
        adapter.logger.w("GNAdGoogleRewardMediationAdapter", "didFailToLoadWithError: " + "AdNetwardName" + error.getAdnetworkName() + " ErrorCode = " + error.getCode() + " ErrorMessage = " + error.getMessage());

        String googleErrorMessage;

        // Map the SDK error code to a Google mediation error message
        switch (error.getCode()) {
            // For example, 80011 gives the no-inventory message, 1101 and 1201 share the
            // invalid-request message, 1001 gives the network message, and every other code falls
            // to the internal-error message.
            case 80011:
                googleErrorMessage = "The ad request was successful, but no ad was returned due to lack of ad inventory";
                break;
            case 1101:
            case 1201:
                googleErrorMessage = "The ad request was invalid for instance, the ad unit ID was incorrect";
                break;
            case 1001:
                googleErrorMessage = "The ad request was unsuccessful due to network connectivit";
                break;
            default:
                googleErrorMessage = "Something happened internally for instance, an invalid response was received from the ad server";
                break;
        }

        adapter.logger.w("GNAdGoogleRewardMediationAdapter", "didFailToLoadWithError: " + "Google ErrorMessage:" + googleErrorMessage);

        // Before any success only loadCallback is set, so the error answers the load.
        // rewardCallback is never cleared, so if a later load fails after an earlier success, both
        // callbacks receive the message.
        if(adapter.loadCallback != null) {
            adapter.loadCallback.onFailure(googleErrorMessage);
            adapter.loadCallback = null;
        }

        if(adapter.rewardCallback != null) {
            adapter.rewardCallback.onAdFailedToShow(googleErrorMessage);
        }
    }

    public void rewardVideoAdDidStartPlaying(GNSVideoRewardData data) {
        adapter.logger.i("GNAdGoogleRewardMediationAdapter", "rewardVideoAdDidStartPlaying: " + data.adName);

        // This event and the reward and close events below read rewardCallback directly, so they
        // rely on a successful load having set it.
        adapter.rewardCallback.onVideoStart();
    }

    public void didRewardUserWithReward(GNSVideoRewardData data) {
        adapter.logger.i("GNAdGoogleRewardMediationAdapter", "didRewardUserWithReward: " + data.adName);

        // The reward item keeps this listener so it can reach the adapter's logger when its values
        // are read.
        adapter.rewardCallback.onUserEarnedReward(new UserRewardItem(this, data));
    }

    public void rewardVideoAdDidClose(GNSVideoRewardData data) {
        adapter.logger.i("GNAdGoogleRewardMediationAdapter", "rewardVideoAdDidClose" + data.adName);

        adapter.rewardCallback.onAdClosed();
    }
}
