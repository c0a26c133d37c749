/*
 * Loads a full-screen interstitial through GNSFullscreenInterstitialAd and bridges its events to
 * Google mediation. loadAd checks the "parameter" id and requires an Activity context, then
 * creates the ad, registers this object as its listener, calls onStart and loadRequest. The SDK's
 * receive event reports success and stores adCallback. showAd and the present and close events all
 * use that stored callback, so they must come after a successful load. A load failure clears
 * interstitialAd so that a later showAd takes the failure branch.
 */
package jp.co.privonia.gnadgooglemediationadapter.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;

import jp.co.privonia.gnadsdk.common.GNSException;
import jp.co.privonia.gnadsdk.fullscreeninterstitial.GNSFullscreenInterstitialAd;
import jp.co.privonia.gnadsdk.fullscreeninterstitial.GNSFullscreenInterstitialAdListener;

public class InterstitialAdLoader extends InterstitialAdLoadCallback implements MediationInterstitialAd,
        GNSFullscreenInterstitialAdListener {

    private final String tag = "InterstitialAdLoader";

    /**
     * Set once in the constructor and read by loadAd and the listener methods.
     */
    private MediationInterstitialAdConfiguration configuration = null;

    private MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> loadCallback = null;

    /**
     * Set by fullscreenInterstitialAdDidReceiveAd. The show-failure, present and close paths call
     * it without a null check, so they require a successful load first.
     */
    private MediationInterstitialAdCallback adCallback = null;

    /**
     * Stays null until loadAd passes its checks, and is set back to null by
     * didFailToLoadWithError.
     */
    private GNSFullscreenInterstitialAd interstitialAd = null;


    public InterstitialAdLoader(MediationInterstitialAdConfiguration mediationInterstitialAdConfiguration,
                                MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> mediationAdLoadCallback) {
        this.configuration = mediationInterstitialAdConfiguration;
        this.loadCallback = mediationAdLoadCallback;
    }

    public void loadAd() {
        Log.i(tag, "loadInterstitialAd");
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
            interstitialAd = new GNSFullscreenInterstitialAd(adUnitId, (Activity) context);
            // The listener is registered before loadRequest so the receive or fail event arrives
            // here. onStart is called before the request.
            interstitialAd.setFullscreenInterstitialAdListener(this);
            interstitialAd.onStart();
            interstitialAd.loadRequest();
        } else {
            Log.e(tag, "Mediation configuration or mediation callback must not be null");
        }
    }

    @Override
    public void showAd(@NonNull Context context) {
        Log.i(tag, "showAd");
        // The ad is shown only when it exists and the SDK reports it can show. Otherwise code 1001
        // is reported, for example after a failed load has cleared interstitialAd.
        if (interstitialAd != null && interstitialAd.canShow()) {
            interstitialAd.show();
        } else {
            adCallback.onAdFailedToShow(new AdError(
                    1001,
                    "Interstitial ad cannot be shown",
                    "jp.co.privonia.gnadmobadmanageradapter.GNAdModAdManagerAdapter"));
        }
    }

    @Override
    public void fullscreenInterstitialAdDidReceiveAd() {
        // The returned callback is kept for later impression, open, close and show-failure
        // reports.
        adCallback = loadCallback.onSuccess(this);
    }

    @Override
    public void didFailToLoadWithError(GNSException e) {
        // The SDK's own code and message are passed through unchanged.
        loadCallback.onFailure(new AdError(
                e.getCode(),
                e.getMessage(),
                "jp.co.privonia.gnadmobadmanageradapter.GNAdModAdManagerAdapter"));
        // Clearing the reference sends any later showAd into the failure branch.
        interstitialAd = null;
    }

    @Override
    public void fullscreenInterstitialAdWillPresentScreen(String s) {
        // Presenting the screen counts as an impression first and then as opened.
        adCallback.reportAdImpression();
        adCallback.onAdOpened();
    }

    @Override
    public void fullscreenInterstitialAdDidClose(String s) {
        // Each close is reported through the callback stored on success.
        adCallback.onAdClosed();
    }
}
