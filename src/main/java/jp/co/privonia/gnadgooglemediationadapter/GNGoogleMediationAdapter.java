/*
 * Connects Google Mobile Ads mediation to the gnadsdk ad classes. It reports version info, reports
 * initialization as done at once, and passes each banner, interstitial and rewarded load request
 * to a new loader of that format. From then on, that loader owns the request. No state is shared
 * between requests, because each loader keeps its own configuration and callback.
 */
package jp.co.privonia.gnadgooglemediationadapter;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.VersionInfo;
import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;
import com.google.android.gms.ads.mediation.MediationConfiguration;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;

import java.util.List;

import jp.co.privonia.gnadgooglemediationadapter.banner.BannerAdLoader;
import jp.co.privonia.gnadgooglemediationadapter.interstitial.InterstitialAdLoader;
import jp.co.privonia.gnadgooglemediationadapter.rewarded.RewardedAdLoader;

public class GNGoogleMediationAdapter extends Adapter {

    private final String tag = "PrivoniaGoogleMediation";

    // Adapter and SDK versions are both reported from the same "major.minor.micro" string.
    private VersionInfo buildSdkVersionInfo() {
        // Splitting on the escaped dot gives ["8", "7", "3"], so the result is VersionInfo(8, 7,
        // 3). A string with fewer than three parts would throw ArrayIndexOutOfBoundsException, and
        // a non-numeric part would throw NumberFormatException.
        String[] splits = "8.7.3".split("\\.");
        int major = Integer.parseInt(splits[0]);
        int minor = Integer.parseInt(splits[1]);
        int micro = Integer.parseInt(splits[2]);

        return new VersionInfo(major, minor, micro);
    }

    @NonNull
    @Override
    public VersionInfo getSDKVersionInfo() {
        // A new VersionInfo is built on each call and holds the same numbers that getVersionInfo
        // returns.
        return buildSdkVersionInfo();
    }

    @NonNull
    @Override
    public VersionInfo getVersionInfo() {
        return buildSdkVersionInfo();
    }

    @Override
    public void initialize(@NonNull Context context,
                           @NonNull InitializationCompleteCallback initializationCompleteCallback,
                           @NonNull List<MediationConfiguration> mediationConfigurations) {
        // No SDK setup is done here and the mediation configurations are ignored. Success is
        // reported synchronously, before this method returns.
        Log.i(tag,"initialize");
        initializationCompleteCallback.onInitializationSucceeded();
    }

    @Override
    public void loadBannerAd(@NonNull MediationBannerAdConfiguration mediationBannerAdConfiguration, @NonNull MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> mediationAdLoadCallback) {
        // Each request gets a fresh loader, so two banner loads never share fields. An empty ad
        // unit id fails inside loadAd itself, but a normal result arrives later through the
        // loader's listener methods.
        new BannerAdLoader(mediationBannerAdConfiguration, mediationAdLoadCallback).loadAd();
    }

    @Override
    public void loadInterstitialAd(@NonNull MediationInterstitialAdConfiguration mediationInterstitialAdConfiguration, @NonNull MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> mediationAdLoadCallback) {
        // Same pattern as the banner case. The loader also fails the load at once when the context
        // is not an Activity.
        new InterstitialAdLoader(mediationInterstitialAdConfiguration, mediationAdLoadCallback).loadAd();
    }

    @Override
    public void loadRewardedAd(@NonNull MediationRewardedAdConfiguration mediationRewardedAdConfiguration, @NonNull MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> mediationAdLoadCallback) {
        // Same pattern again, using the rewarded video classes.
        new RewardedAdLoader(mediationRewardedAdConfiguration, mediationAdLoadCallback).loadAd();
    }

}
