package jp.co.privonia.gnadgooglebannermediationadapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventBanner;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;

import jp.co.privonia.gnadsdk.banner.GNAdEventListener;
import jp.co.privonia.gnadsdk.banner.GNAdSize;
import jp.co.privonia.gnadsdk.banner.GNAdView;
import jp.co.privonia.gnadsdk.banner.GNTouchType;
import jp.co.privonia.gnadsdk.common.GNAdLogger;

/**
 * A class used to connect GNAd with Google mediation
 *
 *
 */
public class GNAdGoogleBannerMediationAdapter implements CustomEventBanner {
    /** GNAdView for mediation */
    private GNAdGoogleBannerMediationView adView;
    /** For log output */
    private GNAdLogger logger;

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.stopAdLoop();
            adView.clearAdView();
        }

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    /**
     * @see com.google.android.gms.ads.mediation.customevent.CustomEventBanner#requestBannerAd(android.content.Context,
     *      com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener, java.lang.String,
     *      com.google.android.gms.ads.AdSize, com.google.android.gms.ads.mediation.MediationAdRequest,
     *      android.os.Bundle)
     */
    @SuppressLint("LongLogTag")
    @Override
    public void requestBannerAd(Context context, final CustomEventBannerListener listener, String serializedParameter,
            AdSize size, MediationAdRequest request, Bundle parameter) {
        // The logger is fetched and given the manifest metadata on every request, before any
        // check, so even the failure paths below log with the app's settings.
        logger = GNAdLogger.getInstance();
        logger.setManifestMetaData(context);

        // checking mediation parameter
        if (serializedParameter == null || serializedParameter.length() == 0) {
            logger.e("GNAdGoogleBannerMediationAdapter-8.5.4.1", "requestBannerAd :  Mediation Parameter AppId is empty.");
            // fail load ad
            listener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
            return;
        }

        // Only the first comma-separated field is used as the AppId; later fields are ignored. For
        // "," the split returns an empty array, so appId stays "" and fails the number check
        // below.
        final String[] splitParam = serializedParameter.split(",");
        String appId = "";
        if (splitParam.length > 0) {
            appId = splitParam[0];
        }

        // The parse only validates; the AppId is passed on as the original string, so "007" is
        // accepted and sent as "007".
        try {
            Integer.parseInt(appId);
        } catch (NumberFormatException e) {
            logger.e("GNAdGoogleBannerMediationAdapter-8.5.4.1",
                    "requestBannerAd :  Mediation Parameter AppId is not number:" + appId);
            // fail load ad
            listener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
            return;
        }

        if (size != null) {
            logger.i("GNAdGoogleBannerMediationAdapter-8.5.4.1",
                    "requestBannerAd :  AdSize=" + size.toString() + " AppId=" + appId + " start.");
        }
        // check AdSize
        if (size.getWidth() < 0 || size.getHeight() < 0) {
            logger.e("GNAdGoogleBannerMediationAdapter-8.5.4.1", "requestBannerAd :  Invalid GNAdSize.");
            listener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
            return;
        }

        // A size is chosen only if both of its dimensions are within 80% to 125% of the requested
        // size. Otherwise the request fails before any view is created.
        AdSize bestAdSize = findBestSize(size);
        if (bestAdSize == null) {
            logger.e("GNAdGoogleBannerMediationAdapter-8.5.4.1", "requestBannerAd :  Can not find best size for AdSize.");
            listener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
            return;
        }
        logger.i("GNAdGoogleBannerMediationAdapter-8.5.4.1",
                "requestBannerAd : bestAdSize:" + bestAdSize.getWidth() + "x" + bestAdSize.getHeight());

        // create GNAdView to load ad
        adView = new GNAdGoogleBannerMediationView(context,
                GNAdSize.fromValue(bestAdSize.getWidth(), bestAdSize.getHeight()), GNTouchType.TAP);

        // set AppId
        adView.setAppId(appId);

        // AdView Callback
        adView.setListener(new GNAdEventListener() {

            // The browser callbacks map onto the mediation events: closing the internal browser
            // reports a close, and opening either browser reports a click first.
            @Override
            public void onTerminateInternalBrowser(GNAdView view) {
                logger.i("GNAdGoogleBannerMediationAdapter-8.5.4.1", "onTerminateInternalBrowser :  InternalBrowser Terminate.");
                listener.onAdClosed();
            }

            @Override
            public void onStartInternalBrowser(GNAdView view) {
                logger.i("GNAdGoogleBannerMediationAdapter-8.5.4.1", "onStartInternalBrowser :  InternalBrowser Startup for Ad clicked.");
                listener.onAdClicked();
                // open event
                listener.onAdOpened();
            }

            @Override
            public void onStartExternalBrowser(GNAdView view) {
                logger.i("GNAdGoogleBannerMediationAdapter-8.5.4.1", "onStartExternalBrowser :  ExternalBrowser Startup for Ad clicked.");
                listener.onAdClicked();
                // Leave application event
                listener.onAdLeftApplication();
            }

            // The ad loop is stopped at the first received ad, so the view handed to the mediation
            // layer is not refreshed by this adapter afterwards.
            @Override
            public void onReceiveAd(GNAdView view) {
                // stop ad loop
                adView.stopAdLoop();

                logger.i("GNAdGoogleBannerMediationAdapter-8.5.4.1", "onReceiveAd :  Received Ad.");
                // notice load success
                listener.onAdLoaded(adView);
            }

            @Override
            public void onFaildToReceiveAd(GNAdView view) {
                logger.i("GNAdGoogleBannerMediationAdapter-8.5.4.1", "onFaildToReceiveAd :  Failed to receive Ad.");
                // notice load failure
                listener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
            }

            // Always returns false, for every URL.
            @Override
            public boolean onShouldStartInternalBrowserWithClick(String url) {
                // nothing to do
                return false;
            }

        });

        // load ad
        adView.startAdLoop();

    }

    /**
     * Find the best size of between AdSize definitions in Google and GNAdSize<br>
     * and returns it. Null if can not find the best size.
     *
     * @param adSize
     * @return best AdSize. Null if can not find the best size.
     */
    public static AdSize findBestSize(AdSize adSize) {
        // Candidate order matters. Ties keep the earlier entry because only a strictly better
        // ratio replaces the current best.
        AdSize[] gAdSizeArray = new AdSize[] { AdSize.BANNER, AdSize.FULL_BANNER, AdSize.LARGE_BANNER, AdSize.LEADERBOARD, AdSize.MEDIUM_RECTANGLE, AdSize.WIDE_SKYSCRAPER };

        // space ratio of the best size
        float bestSpaceRatio = 0;
        // best AdSize
        AdSize bestAdSize = null;

        // force size
        int forceSizeW = adSize.getWidth();
        int forceSizeH = adSize.getHeight();

        for (AdSize targetSize : gAdSizeArray) {
            // each size
            int sizeW = targetSize.getWidth();
            int sizeH = targetSize.getHeight();

            // check appropriate size
            if (isSizeAppropriate(adSize, sizeW, sizeH)) {
                // calculator space ratio
                // ex)planA:80%, plan B:120% -> plan B priority
                float spaceRatio = ((float) sizeW * sizeH) / (forceSizeW * forceSizeH);
                if (spaceRatio > 1) {
                    spaceRatio = 1 / spaceRatio;
                }
                // The rate starts at 0, so the first fitting candidate always wins at least once.
                // If no candidate fits, null is returned.
                if (spaceRatio > bestSpaceRatio) {
                    // update rate
                    bestSpaceRatio = spaceRatio;
                    // update best size
                    bestAdSize = targetSize;
                }
            }
        }

        return bestAdSize;
    }

    /**
     * Check if target size is appropriate for forceSize or not.
     *
     * @param sources
     * @param sizeW
     * @param sizeH
     * @return true if the target appropriate for the forceSize
     */
    public static boolean isSizeAppropriate(AdSize sources, int sizeW, int sizeH) {
        int forceSizeW = sources.getWidth();
        int forceSizeH = sources.getHeight();

        // width between 80% and 125%
        return sizeW <= forceSizeW * 1.25f && sizeW >= forceSizeW * 0.8f
                // height between 80% and 125%
                && sizeH <= forceSizeH * 1.25f && sizeH >= forceSizeH * 0.8f;
    }

}
