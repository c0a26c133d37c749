/*
 * Adapts a GNS fullscreen interstitial to Google's custom-event interstitial interface.
 * requestInterstitialAd stores Google's listener, builds a GNSFullscreenInterstitialAd for the
 * zone id passed as the serialized parameter, and starts loading. The shared adListener field then
 * turns each GNS callback into the matching Google listener call, mapping GNS error codes onto
 * AdRequest codes. showInterstitial and the lifecycle methods act on the ad object only after a
 * request has created it.
 */
package jp.co.privonia.gnadgooglefullscreeninterstitialmediationadapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitial;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;

import jp.co.privonia.gnadsdk.common.GNAdLogger;
import jp.co.privonia.gnadsdk.common.GNSException;
import jp.co.privonia.gnadsdk.fullscreeninterstitial.GNSFullscreenInterstitialAd;
import jp.co.privonia.gnadsdk.fullscreeninterstitial.GNSFullscreenInterstitialAdListener;

/**
 * A class used to connect GNAdSDK with Google mediation
 *
 *
 */
public class GNAdGoogleFullscreenInterstitialMediationAdapter implements CustomEventInterstitial {

    private String logTag = "GNAdGoogleFullscreenInterstitialMediationAdapter";

    /**
     * GNS fullscreen ad object
     */
    private GNSFullscreenInterstitialAd interstitialAd;

    /**
     * CustomEventInterstitialListener instance.
     */
    private CustomEventInterstitialListener listener;

    /** settings : zone id */
    private String zoneId;

    /** Fore the output of the log */
    private GNAdLogger logger;

    /**
     * The logger is fetched here so lifecycle calls can log before any request; manifest settings
     * are applied only once a Context arrives in requestInterstitialAd.
     */
    public GNAdGoogleFullscreenInterstitialMediationAdapter() {
        logger = GNAdLogger.getInstance();
    }

    @Override
    public void onDestroy() {
        logger.i(logTag, "onDestroy");
        // interstitialAd stays null until a request passes the Activity check, so lifecycle calls
        // before that only log.
        if (interstitialAd != null) {
            interstitialAd.onDestroy();
        }
    }

    @Override
    public void onPause() {
        logger.i(logTag, "onPause");
        if (interstitialAd != null) {
            interstitialAd.onPause();
        }
    }

    @Override
    public void onResume() {
        logger.i(logTag, "onResume");
        if (interstitialAd != null) {
            interstitialAd.onResume();
        }
    }

    @Override
    public void requestInterstitialAd(Context context, final CustomEventInterstitialListener listener, String serializedParameter,
            MediationAdRequest request, Bundle parameter) {
        // Stored before any check because even the early failure path reports to Google through
        // adListener, which reads this field.
        this.listener = listener;

        // GNSFullscreenInterstitialAd is built from an Activity, so any other context fails at
        // once; code 81101 matches no case in didFailToLoadWithError and reaches Google as
        // ERROR_CODE_INTERNAL_ERROR.
        if (!(context instanceof Activity)) {
            logger.e(logTag, "requestInterstitialAd. Context is not activity.");
            GNSException gnsException = new GNSException(81101);
            // report the failure through adListener.didFailToLoadWithError
            adListener.didFailToLoadWithError(gnsException);
            return;
        }

        logger.setManifestMetaData(context);

        logger.i(logTag, "requestInterstitialAd");
        logger.i(logTag, "GNAdGoogleFullscreenInterstitialMediationAdapter version = 8.5.4.1");

        // The whole serialized parameter is used as the zone id as is, with no splitting or
        // validation.
        zoneId = serializedParameter;
        logger.i(logTag, "zoneId: " + zoneId);

        interstitialAd = new GNSFullscreenInterstitialAd(zoneId, (Activity) context);
        // The listener is attached before onStart and loadRequest so that load results are routed
        // to adListener.
        interstitialAd.setFullscreenInterstitialAdListener(adListener);
        interstitialAd.onStart();
        interstitialAd.loadRequest();
    }

    @Override
    public void showInterstitial() {
        // When no ad exists or it cannot be shown yet, this only logs; Google receives no
        // callback.
        if (interstitialAd != null && interstitialAd.canShow()) {
            logger.i(logTag, "GNSFullscreenAd show");
            interstitialAd.show();
        } else {
            logger.i(logTag, "Did not show fullscreen interstitial ad.");
        }
    }

    /**
     * GNS fullscreen ad listener forwarding events to Google
     */
    private GNSFullscreenInterstitialAdListener adListener = new GNSFullscreenInterstitialAdListener() {
        @Override
        public void fullscreenInterstitialAdDidReceiveAd() {
            logger.i(logTag, "fullscreenInterstitialAdDidReceiveAd load success");
            listener.onAdLoaded();
        }

        @Override
        public void fullscreenInterstitialAdWillPresentScreen(String unitId) {
            logger.i(logTag, "fullscreenInterstitialAdWillPresentScreen: " + unitId);
            listener.onAdOpened();
        }

        @Override
        public void fullscreenInterstitialAdDidClose(String unitId) {
            logger.i(logTag, "fullscreenInterstitialAdDidClose: " + unitId);
            listener.onAdClosed();
        }

        @Override
        public void didFailToLoadWithError(GNSException err) {
            logger.w(logTag, "didFailToLoadWithError: AdNetworkName" + err.getAdnetworkName() + " ErrorCode = " + err.getCode() + " ErrorMessage = " + err.getMessage());
            logger.e(logTag, "didFailToLoadWithError Err: " + err.getCode() + " " + err.getMessage());
            int err_code;
            String err_message;
            // Traced cases: 80011 becomes ERROR_CODE_NO_FILL, 1101 and 1201 both become
            // ERROR_CODE_INVALID_REQUEST, 1001 becomes ERROR_CODE_NETWORK_ERROR, and any other
            // code becomes ERROR_CODE_INTERNAL_ERROR.
            switch (err.getCode()) {
            case 1001:
                err_code = AdRequest.ERROR_CODE_NETWORK_ERROR;
                err_message = "The ad request was unsuccessful due to network connectivit";
                break;

            case 1101:
            case 1201:
                err_code = AdRequest.ERROR_CODE_INVALID_REQUEST;
                err_message = "The ad request was invalid for instance, the ad unit ID was incorrect";
                break;

            case 80011:
                err_code = AdRequest.ERROR_CODE_NO_FILL;
                err_message = "The ad request was successful, but no ad was returned due to lack of ad inventory";
                break;

            default:
                err_code = AdRequest.ERROR_CODE_INTERNAL_ERROR;
                err_message = "Something happened internally for instance, an invalid response was received from the ad server";
                break;
            }
            // err_message is only logged; Google receives just the integer code.
            logger.w(logTag, "didFailToLoadWithError: Google ErrorCode:" + err_code + " ErrorMessage:" + err_message);

            listener.onAdFailedToLoad(err_code);
        }
    };
}
