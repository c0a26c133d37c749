/*
 * Loads a banner through GNAdView at the size the mediation request asks for, and turns GNAdView
 * listener events into Google mediation banner callbacks. loadAd must run first: it checks the
 * "parameter" server value, builds the view and starts its ad loop. The first receive or fail
 * event settles the load callback. After that, adCallback, which is set only on success, gates the
 * click, open and close reports. getView hands mediation the same view the loop fills.
 */
package jp.co.privonia.gnadgooglemediationadapter.banner;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;

import jp.co.privonia.gnadsdk.banner.GNAdEventListener;
import jp.co.privonia.gnadsdk.banner.GNAdSize;
import jp.co.privonia.gnadsdk.banner.GNAdView;

public class BannerAdLoader implements MediationBannerAd, GNAdEventListener {

    private final String tag = "BannerAdLoader";

    /**
     * Set once in the constructor, like loadCallback, and read by loadAd and the listener methods.
     */
    private MediationBannerAdConfiguration configuration = null;

    private MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> loadCallback = null;

    /**
     * Stays null until the first successful receive. A non-null value means success has already
     * been reported.
     */
    private MediationBannerAdCallback adCallback = null;

    /**
     * Stays null until loadAd passes its checks, so getView returns null before then or after an
     * early failure.
     */
    private GNAdView adView = null;


    public BannerAdLoader(MediationBannerAdConfiguration mediationBannerAdConfiguration,
                          MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> mediationAdLoadCallback) {
        this.configuration = mediationBannerAdConfiguration;
        this.loadCallback = mediationAdLoadCallback;
    }

    public void loadAd() {
        Log.i(tag, "load banner admanager view: " + configuration + " : " + loadCallback);
        // When either value is null, the failure is only logged, so no load callback ever fires
        // for this request.
        if (configuration != null && loadCallback != null) {
            Bundle extraBundle = configuration.getServerParameters();
            // A null or "" id fails the load with code 100 before any view is built.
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
            // The view is created with the custom size constant and then given the requested size.
            // For example, a 320x50 request calls showBannerWithSize(320, 50).
            adView = new GNAdView(context, GNAdSize.GNAdSizeCustom);
            adView.showBannerWithSize(
                    configuration.getAdSize().getWidth(), configuration.getAdSize().getHeight());
            adView.setAppId(adUnitId);
            // The listener is set before startAdLoop so the first receive or fail event reaches
            // this object.
            adView.setListener(this);
            adView.startAdLoop();
        } else {
            Log.e(tag, "Mediation configuration or mediation callback must not be null");
        }
    }

    @NonNull
    @Override
    public View getView() {
        Log.i(tag, "getView");
        // Returns the view built in loadAd. Nothing is created here.
        return adView;
    }

    @Override
    public void onReceiveAd(GNAdView gnAdView) {
        // The returned callback is kept for later click and open reporting; the load callback takes
        // one result, so ads that the loop refreshes later are not reported again.
        if (adCallback == null) {
            adCallback = loadCallback.onSuccess(this);
        }
    }

    @Override
    public void onFaildToReceiveAd(GNAdView gnAdView) {
        // A refresh that fails after a reported success is not a second result either.
        if (adCallback == null) {
            loadCallback.onFailure(new AdError(
                    100,
                    "Ad unit id is empty",
                    "jp.co.privonia.gnadmobadmanageradapter.GNAdModAdManagerAdapter"));
        }
    }

    /**
     * Hiding the view sends no mediation event.
     */
    @Override
    public void onAdHidden(GNAdView gnAdView) {

    }

    @Override
    public boolean onShouldStartInternalBrowserWithClick(String s) {
        return false;
    }

    @Override
    public void onStartExternalBrowser(GNAdView gnAdView) {
        // Opening the external browser counts as both a click and an open. Both are dropped if the
        // load never succeeded.
        if (adCallback != null) {
            adCallback.reportAdClicked();
            adCallback.onAdOpened();
        }
    }

    @Override
    public void onStartInternalBrowser(GNAdView gnAdView) {
        // Sends the same two reports as the external case, but in the opposite order.
        if (adCallback != null) {
            adCallback.onAdOpened();
            adCallback.reportAdClicked();
        }
    }

    @Override
    public void onTerminateInternalBrowser(GNAdView gnAdView) {
        // Closing the internal browser reports closed. The external browser path has no matching
        // close.
        if (adCallback != null) {
            adCallback.onAdClosed();
        }
    }
}
