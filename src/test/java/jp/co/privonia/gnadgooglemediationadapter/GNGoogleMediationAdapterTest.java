/*
 * Tests the unified adapter across initialization, versions and all three formats, using host.load
 * so each format's ad events follow its onSuccess in the same list. Loaded ads are taken from
 * host.ad and driven directly. Each full-screen ad shows once: a second showAd gives
 * onAdFailedToShow with code 1001. Load failures arrive as an AdError, with code 100 from the
 * adapter's own checks and the SDK's code and message otherwise.
 */
package jp.co.privonia.gnadgooglemediationadapter;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import jp.co.privonia.MediationHost;
import jp.co.privonia.gnadsdk.common.GNAdInventory;

@RunWith(RobolectricTestRunner.class)
public class GNGoogleMediationAdapterTest {
    private final MediationHost host = new MediationHost(false);
    private final GNGoogleMediationAdapter adapter = new GNGoogleMediationAdapter();

    public GNGoogleMediationAdapterTest() {
        // Zone 10 serves a coin reward of 2.9, which the rewarded test sees as 2, so the amount is
        // cut to a whole number rather than rounded.
        GNAdInventory.serve("10", "video", "https://example.com/", "coin", 2.9);
        // Zone 11 fails; its code 1201 and message reach onFailure unchanged.
        GNAdInventory.fail("11", 1201, "bad zone");
    }

    /**
     * The three helpers differ only in format; all use the host Activity and server(zone).
     */
    private void loadBanner(String zone, AdSize size) {
        adapter.loadBannerAd(new MediationBannerAdConfiguration(host.activity, MediationHost.server(zone), size),
                host.load(MediationBannerAdCallback.class));
    }

    private void loadInterstitial(String zone) {
        adapter.loadInterstitialAd(new MediationInterstitialAdConfiguration(host.activity, MediationHost.server(zone)),
                host.load(MediationInterstitialAdCallback.class));
    }

    private void loadRewarded(String zone) {
        adapter.loadRewardedAd(new MediationRewardedAdConfiguration(host.activity, MediationHost.server(zone)),
                host.load(MediationRewardedAdCallback.class));
    }

    @Test
    public void initializesAndReports873() {
        // An empty configuration list still succeeds.
        adapter.initialize(host.activity, host.callback(InitializationCompleteCallback.class), List.of());
        assertEquals(List.of("onInitializationSucceeded"), host.events);
        // Adapter and SDK versions are both 8.7.3.
        assertEquals("8.7.3", MediationHost.version(adapter.getVersionInfo()));
        assertEquals("8.7.3", MediationHost.version(adapter.getSDKVersionInfo()));
    }

    @Test
    public void bannerLoadsAtTheAskedSizeAndReportsAClick() {
        // The view is measured at 300x60, the asked size itself rather than a standard size.
        loadBanner("10", new AdSize(300, 60));
        ((MediationBannerAd) host.ad).getView().performClick();
        // A click reports reportAdClicked before onAdOpened.
        assertEquals(List.of("onSuccess(GNAdView 300x60)", "reportAdClicked", "onAdOpened"), host.events);
    }

    @Test
    public void interstitialLoadsAndShowsOnce() {
        loadInterstitial("10");
        ((MediationInterstitialAd) host.ad).showAd(host.activity);
        ((MediationInterstitialAd) host.ad).showAd(host.activity);
        // onSuccess shows the ad's class name because it is not a View; the first show reports
        // impression, open and close, the second only the failure.
        assertEquals(List.of("onSuccess(InterstitialAdLoader)", "reportAdImpression", "onAdOpened", "onAdClosed",
                "onAdFailedToShow(1001 Interstitial ad cannot be shown)"), host.events);
    }

    @Test
    public void rewardedLoadsShowsOnceAndRewards() {
        loadRewarded("10");
        ((MediationRewardedAd) host.ad).showAd(host.activity);
        ((MediationRewardedAd) host.ad).showAd(host.activity);
        // The rewarded sequence has no impression report; onVideoStart and onAdOpened precede the
        // reward, and the reward precedes onAdClosed.
        assertEquals(List.of("onSuccess(RewardedAdLoader)", "onVideoStart", "onAdOpened", "onUserEarnedReward(coin 2)",
                "onAdClosed", "onAdFailedToShow(1001 Rewarded video ad cannot be shown)"), host.events);
    }

    @Test
    public void loadersFailOnAnEmptyParameterOrANonActivityContextAndPassSdkErrorsOn() {
        // An empty id fails for banner and interstitial alike.
        loadBanner("", AdSize.BANNER);
        loadInterstitial("");
        // A Bundle with no parameter key fails the same way as an empty id.
        adapter.loadRewardedAd(new MediationRewardedAdConfiguration(host.activity, new Bundle()),
                host.load(MediationRewardedAdCallback.class));
        loadInterstitial("11");
        loadRewarded("11");
        // The Application, not an Activity, fails both full-screen formats; the banner is not
        // tried with it.
        adapter.loadInterstitialAd(new MediationInterstitialAdConfiguration(host.activity.getApplication(),
                MediationHost.server("10")), host.load(MediationInterstitialAdCallback.class));
        adapter.loadRewardedAd(new MediationRewardedAdConfiguration(host.activity.getApplication(),
                MediationHost.server("10")), host.load(MediationRewardedAdCallback.class));
        assertEquals(List.of("onFailure(100 Ad unit id is empty)", "onFailure(100 Ad unit id is empty)",
                "onFailure(100 Ad unit id is empty)", "onFailure(1201 bad zone)", "onFailure(1201 bad zone)",
                "onFailure(100 Context is not an Activity)", "onFailure(100 Context is not an Activity)"),
                host.events);
    }
}
