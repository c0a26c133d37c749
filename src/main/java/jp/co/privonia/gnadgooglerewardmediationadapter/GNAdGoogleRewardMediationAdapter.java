/*
 * Connects a rewarded ad request from the Google Mobile Ads mediation layer to a GNSRewardVideoAd.
 * loadRewardedAd builds the video ad for the zone ID in the server parameters, attaches a
 * RewardVideoListener and starts the load. That listener later answers the stored loadCallback and
 * saves the rewardCallback, which showAd and the playback events depend on. Calls must therefore
 * go in order: loadRewardedAd, a successful load event, then showAd. Version info is built by
 * splitting fixed dotted strings.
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
public class GNAdGoogleRewardMediationAdapter extends Adapter implements MediationRewardedAd {
    private static final String VERSION = "8.5.4.1";
    private static final String SDK_VERSION = "8.5.4";
    GNAdLogger logger;
    /**
     * Created once per adapter and bound to this instance, so every listener event writes back
     * into this object's callback fields.
     */
    private GNSRewardVideoAdListener adListener = new RewardVideoListener(this);

    private GNSRewardVideoAd rewardVideoAd;

    /**
     * Package-private so the listener can assign it. It holds the value returned by
     * loadCallback.onSuccess and stays null until a load succeeds.
     */
    MediationRewardedAdCallback rewardCallback;
    /**
     * Set only while a load is pending. The listener clears it after reporting success or failure,
     * so each load is answered once.
     */
    MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> loadCallback;

    /**
     * ゾーンID
     */
    private String zoneId;

    public GNAdGoogleRewardMediationAdapter() {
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
        // The SDK string has three parts, so micro is used as is: 8.5.4 gives 8, 5, 4.
        int microVersion = Integer.parseInt(splits[2]);

        return new VersionInfo(majorVersion, minorVersion, microVersion);
    }

    public void initialize(Context context, InitializationCompleteCallback initializationCompleteCallback, List<MediationConfiguration> mediationConfigurations) {
        // No SDK setup happens here. Success is reported at once and the configuration list is
        // ignored.
        initializationCompleteCallback.onInitializationSucceeded();
    }

    public void loadRewardedAd(MediationRewardedAdConfiguration mediationRewardedAdConfiguration, MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> mediationAdLoadCallback) {
        Context context = mediationRewardedAdConfiguration.getContext();

        // GNSRewardVideoAd is built from an Activity, so any other Context fails the load at once
        // and no fields are changed.
        if(!(context instanceof Activity)) {
            mediationAdLoadCallback.onFailure("Paramter error.");
            return;
        }

        // The zone ID is read from the server parameter key "parameter". Bundle.getString returns
        // null if that key is absent.
        zoneId = mediationRewardedAdConfiguration.getServerParameters().getString("parameter");

        rewardVideoAd = new GNSRewardVideoAd(zoneId, (Activity)context);
        rewardVideoAd.setRewardVideoAdListener(adListener);
        // The adapter has no lifecycle hooks of its own, so it calls start and resume on the ad
        // itself before loading.
        rewardVideoAd.onStart();
        rewardVideoAd.onResume();

        // Stored before loadRequest so that a listener event fired during or after the request
        // finds a callback to answer.
        loadCallback = mediationAdLoadCallback;

        logger.i("GNAdGoogleRewardMediationAdapter", "GNSRewardVideoAd loadRequest = " + zoneId);
        // Apart from the log tag, this argument is the only difference from
        // GNRTBAdGoogleRewardMediation's load, which passes true.
        rewardVideoAd.loadRequest(false);
    }

    public void showAd(Context context) {
        logger.debug("GNAdGoogleRewardMediationAdapter", "showAd show zoneId = "+zoneId);
        // When the loaded ad cannot be shown, the failure goes to rewardCallback, which is set
        // only by a successful load event.
        if (rewardVideoAd.canShow()) {
            rewardVideoAd.show();
        } else {
            rewardCallback.onAdFailedToShow("Ad is unavailable to show.");
        }
    }
}
