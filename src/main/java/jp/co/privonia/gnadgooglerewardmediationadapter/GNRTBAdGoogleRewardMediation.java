/*
 * Connects a rewarded ad request from Google Mobile Ads mediation to a GNSRewardVideoAd, with the
 * load started as loadRequest(true). loadRewardedAd creates the ad for the zone ID from the server
 * parameters, attaches an RtbRewardVideoListener and keeps the load callback. The listener then
 * answers that callback and stores the rewardCallback that showAd and the playback events use. A
 * successful load event must therefore come before showAd. Adapter and SDK versions come from
 * fixed dotted strings.
 */
package jp.co.privonia.gnadgooglerewardmediationadapter;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationConfiguration;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.mediation.VersionInfo;

import java.util.List;

import jp.co.privonia.gnadsdk.common.GNAdLogger;
import jp.co.privonia.gnadsdk.rewardvideo.GNSRewardVideoAd;
import jp.co.privonia.gnadsdk.rewardvideo.GNSRewardVideoAdListener;

/**
 * GAMメディエーションアダプタクラス
 */
public class GNRTBAdGoogleRewardMediation extends Adapter implements MediationRewardedAd {
    private static final String VERSION = "8.5.4.1";
    private static final String SDK_VERSION = "8.5.4";
    GNAdLogger logger;
    /**
     * Bound to this instance, so listener events update this object's loadCallback and
     * rewardCallback.
     */
    private GNSRewardVideoAdListener adListener = new RtbRewardVideoListener(this);
    private GNSRewardVideoAd rewardVideoAd;
    /**
     * Filled by the listener from loadCallback.onSuccess; it is null before the first successful
     * load.
     */
    MediationRewardedAdCallback rewardCallback;
    /**
     * Pending only between loadRewardedAd and the first success or failure event, after which the
     * listener sets it to null.
     */
    MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> loadCallback;
    private String zoneId;

    public GNRTBAdGoogleRewardMediation() {
        logger = GNAdLogger.getInstance();
    }

    @Override
    public VersionInfo getVersionInfo() {
        String[] splits = VERSION.split("\\.");

        int majorVersion = Integer.parseInt(splits[0]);
        int minorVersion = Integer.parseInt(splits[1]);
        int microVersion = Integer.parseInt(splits[2]) * 100 + Integer.parseInt(splits[3]);

        return new VersionInfo(majorVersion, minorVersion, microVersion);
    }

    @Override
    public VersionInfo getSDKVersionInfo() {
        String[] splits = SDK_VERSION.split("\\.");

        int majorVersion = Integer.parseInt(splits[0]);
        int minorVersion = Integer.parseInt(splits[1]);
        // The three SDK parts map directly, so 8.5.4 gives 8, 5, 4.
        int microVersion = Integer.parseInt(splits[2]);

        return new VersionInfo(majorVersion, minorVersion, microVersion);
    }

    public void initialize(Context context, InitializationCompleteCallback initializationCompleteCallback, List<MediationConfiguration> mediationConfigurations) {
        // Reports success right away without touching the context or the configurations.
        initializationCompleteCallback.onInitializationSucceeded();
    }

    public void loadRewardedAd(MediationRewardedAdConfiguration mediationRewardedAdConfiguration, MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> mediationAdLoadCallback) {
        Context context = mediationRewardedAdConfiguration.getContext();

        // The ad needs an Activity. For any other Context the load fails immediately, before any
        // field is set.
        if(!(context instanceof Activity)) {
            mediationAdLoadCallback.onFailure("Paramter error.");
            return;
        }

        // Zone ID taken from the "parameter" server key; a missing key yields null from
        // Bundle.getString.
        zoneId = mediationRewardedAdConfiguration.getServerParameters().getString("parameter");

        rewardVideoAd = new GNSRewardVideoAd(zoneId, (Activity)context);
        rewardVideoAd.setRewardVideoAdListener(adListener);
        // Start and resume are called directly on the ad, as the adapter itself has no lifecycle
        // hooks, before the request is made.
        rewardVideoAd.onStart();
        rewardVideoAd.onResume();

        // Must be assigned before loadRequest, since the listener reads it when the load result
        // arrives.
        loadCallback = mediationAdLoadCallback;

        logger.i("GNRTBAdGoogleRewardMediation", "GNSRewardVideoAd loadRequest = " + zoneId);
        // true is the only argument difference from GNAdGoogleRewardMediationAdapter's load, which
        // passes false.
        rewardVideoAd.loadRequest(true);
    }


    public void showAd(Context context) {
        logger.debug("GNRTBAdGoogleRewardMediation", "showAd show zoneId = "+zoneId);
        // If no ad is ready, the failure is sent through rewardCallback, which is set only once a
        // load has succeeded.
        if (rewardVideoAd.canShow()) {
            rewardVideoAd.show();
        } else {
            rewardCallback.onAdFailedToShow("Ad is unavailable to show.");
        }
    }
}
