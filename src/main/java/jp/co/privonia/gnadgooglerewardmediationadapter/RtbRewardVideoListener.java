/*
 * Receives GNSRewardVideoAd events for a GNRTBAdGoogleRewardMediation and relays them to its
 * mediation callbacks. A received ad completes the pending loadCallback and saves the returned
 * rewardCallback. A load error code is turned into a message text for whichever callbacks exist.
 * Start, reward and close events are passed straight to rewardCallback.
 */
package jp.co.privonia.gnadgooglerewardmediationadapter;

import jp.co.privonia.gnadsdk.rewardvideo.GNSRewardVideoAdListener;
import jp.co.privonia.gnadsdk.rewardvideo.GNSVideoRewardData;
import jp.co.privonia.gnadsdk.rewardvideo.GNSVideoRewardException;

class RtbRewardVideoListener implements GNSRewardVideoAdListener {
    final GNRTBAdGoogleRewardMediation adapter;

    RtbRewardVideoListener(GNRTBAdGoogleRewardMediation adapter) {
        this.adapter = adapter;
    }

    public void rewardVideoAdDidReceiveAd() {
        // Guarded and then cleared so each load reports success at most once; later repeats
        // without a new load do nothing.
        if(adapter.loadCallback != null) {
            adapter.rewardCallback = adapter.loadCallback.onSuccess(adapter);
            adapter.loadCallback = null;
        }
    }

    public void didFailToLoadWithError(GNSVideoRewardException error) {
        adapter.logger.w("GNRTBAdGoogleRewardMediation", "didFailToLoadWithError: " + "AdNetwardName" + error.getAdnetworkName() + " ErrorCode = " + error.getCode() + " ErrorMessage = " + error.getMessage());

        String googleErrorMessage;

        // Map the SDK error code to a Google mediation error message
        switch (error.getCode()) {
            // For example, 80011 maps to the no-inventory text, 1101 and 1201 to the
            // invalid-request text, 1001 to the network text, and every other code to the
            // internal-error text.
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

        adapter.logger.w("GNRTBAdGoogleRewardMediation", "didFailToLoadWithError: " + "Google ErrorMessage:" + googleErrorMessage);

        // A pending load receives the failure as a load error. Because rewardCallback is kept from
        // an earlier successful load, that callback also receives it as a show failure whenever it
        // is set.
        if(adapter.loadCallback != null) {
            adapter.loadCallback.onFailure(googleErrorMessage);
            adapter.loadCallback = null;
        }

        if(adapter.rewardCallback != null) {
            adapter.rewardCallback.onAdFailedToShow(googleErrorMessage);
        }
    }

    public void rewardVideoAdDidStartPlaying(GNSVideoRewardData data) {
        adapter.logger.i("GNRTBAdGoogleRewardMediation", "rewardVideoAdDidStartPlaying: " + data.adName);

        // This event and the two handlers below read rewardCallback without a null check, so a
        // prior successful load is assumed.
        adapter.rewardCallback.onVideoStart();
    }

    public void didRewardUserWithReward(GNSVideoRewardData data) {
        adapter.logger.i("GNRTBAdGoogleRewardMediation", "didRewardUserWithReward: " + data.adName);

        // The listener is passed along so the reward item can log through the adapter when read.
        adapter.rewardCallback.onUserEarnedReward(new RtbUserRewardItem(this, data));
    }

    public void rewardVideoAdDidClose(GNSVideoRewardData data) {
        adapter.logger.i("GNRTBAdGoogleRewardMediation", "rewardVideoAdDidClose" + data.adName);

        adapter.rewardCallback.onAdClosed();
    }
}
