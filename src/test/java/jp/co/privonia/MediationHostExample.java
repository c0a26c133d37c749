/*
 * Prints the callback trail of every adapter for a serving zone and a failing zone. Zones 1001 and
 * 1002 are registered in GNAdInventory before the loop, so both passes see the same inventory.
 * Each pass first runs the three Adapter subclasses through adapter(), each with its own host,
 * then the custom-event banner and interstitial against one shared host. Adapters are built by
 * reflection, so this class refers only to the Adapter and custom-event types.
 */
package jp.co.privonia;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.Adapter;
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
import com.google.android.gms.ads.mediation.customevent.CustomEventBanner;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitial;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import jp.co.privonia.gnadsdk.common.GNAdInventory;

/**
 * Does Google Mobile Ads' part: loads each adapter by its class name, drives it with a serving and
 * a failing zone, and prints every callback that the host receives. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class MediationHostExample {

    @Test
    public void run() throws Exception {
        // Zone 1001 serves; the last two arguments reappear as the reward type and amount, as the
        // rewarded tests show.
        GNAdInventory.serve("1001", "Sample video", "https://example.com/landing", "coin", 2.5);
        // Zone 1002 fails with SDK code 1101, which each adapter turns into its own error code or
        // message.
        GNAdInventory.fail("1002", 1101, "Sample error: the zone is not registered");
        for (String zone : new String[] { "1001", "1002" }) {
            System.out.println("== zone " + zone);
            // true makes adapter() try banner and interstitial loads before the rewarded one.
            adapter("jp.co.privonia.gnadgooglemediationadapter.GNGoogleMediationAdapter", zone, true);
            adapter("jp.co.privonia.gnadgooglerewardmediationadapter.GNAdGoogleRewardMediationAdapter", zone, false);
            adapter("jp.co.privonia.gnadgooglerewardmediationadapter.GNRTBAdGoogleRewardMediation", zone, false);

            System.out.println("-- GNAdGoogleBannerMediationAdapter");
            // The banner and interstitial share this host, so their printed lines run together,
            // and host.ad keeps the banner view because the interstitial listener's onAdLoaded has
            // no argument to store.
            MediationHost host = new MediationHost(true);
            CustomEventBanner banner = (CustomEventBanner) create(
                    "jp.co.privonia.gnadgooglebannermediationadapter.GNAdGoogleBannerMediationAdapter");
            // The zone goes in directly as the custom-event parameter, with no request targeting
            // and empty extras.
            banner.requestBannerAd(host.activity, host.callback(CustomEventBannerListener.class), zone, AdSize.BANNER,
                    null, new Bundle());
            // host.ad is set only when the banner loaded, so the failing zone skips the click.
            if (host.ad != null) {
                ((View) host.ad).performClick();
            }
            banner.onDestroy();

            System.out.println("-- GNAdGoogleFullscreenInterstitialMediationAdapter");
            CustomEventInterstitial interstitial = (CustomEventInterstitial) create(
                    "jp.co.privonia.gnadgooglefullscreeninterstitialmediationadapter.GNAdGoogleFullscreenInterstitialMediationAdapter");
            interstitial.requestInterstitialAd(host.activity, host.callback(CustomEventInterstitialListener.class), zone,
                    null, new Bundle());
            // Called whether or not the load succeeded.
            interstitial.showInterstitial();
        }
    }

    /**
     * Needs an accessible no-argument constructor; reflective failures propagate out of run().
     */
    private static Object create(String className) throws Exception {
        return Class.forName(className).getDeclaredConstructor().newInstance();
    }

    /** Banner and interstitial go only to the adapter that serves them. */
    private static void adapter(String className, String zone, boolean allFormats) throws Exception {
        // Prints the simple class name, the text after the last dot.
        System.out.println("-- " + className.substring(className.lastIndexOf('.') + 1));
        // A fresh host per adapter keeps events and ad from carrying over between adapters.
        MediationHost host = new MediationHost(true);
        Adapter adapter = (Adapter) create(className);
        // No mediation configurations are passed.
        adapter.initialize(host.activity, host.callback(InitializationCompleteCallback.class), List.of());
        System.out.println("  version " + MediationHost.version(adapter.getVersionInfo()) + ", SDK "
                + MediationHost.version(adapter.getSDKVersionInfo()));
        Bundle server = MediationHost.server(zone);
        if (allFormats) {
            // Clearing ad before each load keeps a failed load from leaving the previous format's
            // ad behind, which the cast below would turn into a ClassCastException.
            host.ad = null;
            // LARGE_BANNER asks for 320x100.
            adapter.loadBannerAd(new MediationBannerAdConfiguration(host.activity, server, AdSize.LARGE_BANNER),
                    host.load(MediationBannerAdCallback.class));
            if (host.ad != null) {
                ((MediationBannerAd) host.ad).getView().performClick();
            }
            host.ad = null;
            adapter.loadInterstitialAd(new MediationInterstitialAdConfiguration(host.activity, server),
                    host.load(MediationInterstitialAdCallback.class));
            if (host.ad != null) {
                ((MediationInterstitialAd) host.ad).showAd(host.activity);
            }
        }
        // Same reset as above, so only a rewarded ad can reach the cast.
        host.ad = null;
        adapter.loadRewardedAd(new MediationRewardedAdConfiguration(host.activity, server),
                host.load(MediationRewardedAdCallback.class));
        if (host.ad != null) {
            ((MediationRewardedAd) host.ad).showAd(host.activity);
        }
    }
}
