/*
 * Loads a rewarded video through GNSRewardVideoAd and bridges its playback and reward events to
 * Google mediation. loadAd checks the "parameter" id and requires an Activity context, then
 * creates the ad, registers this object as its listener, calls onStart and onResume, and requests
 * a load. On receive, the SDK reports success and stores adCallback. The start, reward and close
 * events skip their work while adCallback is null, but the show-failure path in showAd does not
 * check it. Unlike the interstitial loader, a failed load leaves rewardVideoAd set, so showAd then
 * depends on canShow alone.
 */
package jp.co.privonia.gnadgooglemediationadapter.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.rewarded.RewardItem;

import jp.co.privonia.gnadsdk.rewardvideo.GNSRewardVideoAd;
import jp.co.privonia.gnadsdk.rewardvideo.GNSRewardVideoAdListener;
import jp.co.privonia.gnadsdk.rewardvideo.GNSVideoRewardData;
import jp.co.privonia.gnadsdk.rewardvideo.GNSVideoRewardException;

public class RewardedAdLoader implements MediationRewardedAd, GNSRewardVideoAdListener {

    private final String tag = "GN#: RewardedAdLoader";

    /**
     * Set once in the constructor and read by loadAd and the listener methods.
     */
    private MediationRewardedAdConfiguration configuration = null;

    private MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> loadCallback = null;

    /**
     * Stays null until rewardVideoAdDidReceiveAd. A non-null value means success was reported.
     */
    private MediationRewardedAdCallback adCallback = null;

    /**
     * Stays null until loadAd passes its checks, and stays set even after a load failure.
     */
    private GNSRewardVideoAd rewardVideoAd = null;


    public RewardedAdLoader(MediationRewardedAdConfiguration mediationRewardedAdConfiguration,
                            MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> mediationAdLoadCallback) {
        this.configuration = mediationRewardedAdConfiguration;
        this.loadCallback = mediationAdLoadCallback;
    }

    public void loadAd() {
        Log.i(tag, "loadRewardedAd: " + this);
        // When either value is null, the failure is only logged, and no load callback fires.
        if (configuration != null && loadCallback != null) {
            Bundle extraBundle = configuration.getServerParameters();
            // A null or "" id fails the load with code 100 before the SDK is touched.
            String adUnitId = extraBundle.getString("parameter");
            if (TextUtils.isEmpty(adUnitId)) {
                AdError adError = new AdError(
                        100,
                        "Ad unit id is empty",
                        "jp.co.privonia.gnadmobadmanageradapter.GNAdModAdManagerAdapter");
                loadCallback.onFailure(adError);
                return;
            }
            Context context = configuration.getContext();
            // The SDK needs an Activity, so any other context fails the load.
            if (!(context instanceof Activity)) {
                loadCallback.onFailure(new AdError(
                        100,
                        "Context is not an Activity",
                        "jp.co.privonia.gnadmobadmanageradapter.GNAdModAdManagerAdapter"));
                return;
            }
            // The cast holds because of the instanceof check above.
            rewardVideoAd = new GNSRewardVideoAd(adUnitId, (Activity) context);
            // The listener is set before loadRequest so that receive and fail events reach this
            // object. onStart and onResume run before the request is made.
            rewardVideoAd.setRewardVideoAdListener(this);
            rewardVideoAd.onStart();
            rewardVideoAd.onResume();
            rewardVideoAd.loadRequest(false);
        } else {
            Log.e(tag, "Mediation configuration or mediation callback must not be null");
        }
    }

    @Override
    public void showAd(@NonNull Context context) {
        Log.i(tag, "showAd");
        // The video is shown only when it exists and the SDK reports it can show. Otherwise code
        // 1001 is reported through adCallback.
        if (rewardVideoAd != null && rewardVideoAd.canShow()) {
            rewardVideoAd.show();
        } else {
            adCallback.onAdFailedToShow(new AdError(
                    1001,
                    "Rewarded video ad cannot be shown",
                    "jp.co.privonia.gnadmobadmanageradapter.GNAdModAdManagerAdapter"));
        }
    }

    @Override
    public void rewardVideoAdDidReceiveAd() {
        // The returned callback is kept for the start, reward, close and show-failure reports.
        adCallback = loadCallback.onSuccess(this);
    }

    @Override
    public void didFailToLoadWithError(GNSVideoRewardException e) {
        // The SDK's code and message are passed through. rewardVideoAd is not cleared here.
        loadCallback.onFailure(new AdError(
                e.getCode(),
                e.getMessage(),
                "jp.co.privonia.gnadmobadmanageradapter.GNAdModAdManagerAdapter"));
    }

    @Override
    public void rewardVideoAdDidStartPlaying(GNSVideoRewardData gnsVideoRewardData) {
        if (adCallback != null) {
            // Playback start is reported as video start first and then as opened.
            adCallback.onVideoStart();
            adCallback.onAdOpened();
        }
    }

    @Override
    public void didRewardUserWithReward(final GNSVideoRewardData rewardData) {
        if (adCallback != null) {
            // The RewardItem reads rewardData each time a getter is called, so the values come
            // from the SDK object passed into this event.
            adCallback.onUserEarnedReward(new RewardItem() {
                @Override
                public int getAmount() {
                    // The cast narrows rewardData.amount to the int that RewardItem requires.
                    return (int) rewardData.amount;
                }

                @NonNull
                @Override
                public String getType() {
                    // The reward type string is returned as the SDK supplied it.
                    return rewardData.type;
                }
            });
        }
    }

    @Override
    public void rewardVideoAdDidClose(GNSVideoRewardData gnsVideoRewardData) {
        if (adCallback != null) {
            // The close is reported only when the load had succeeded.
            adCallback.onAdClosed();
        }
    }

}
