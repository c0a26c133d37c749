/*
 * Runs both reward adapters through the same helpers and expects identical results from each. Here
 * the adapter object is itself the MediationRewardedAd: onSuccess is described by the adapter's
 * class name, and the tests cast the adapter to show it. Failures reach onFailure as plain
 * messages. One host is shared by every load in a test method, so the error test compares the list
 * in blocks of five and the last test clears it for each adapter.
 */
package jp.co.privonia.gnadgooglerewardmediationadapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import jp.co.privonia.MediationHost;
import jp.co.privonia.gnadsdk.common.GNAdInventory;

/** The 8.5.4.1 reward adapters: each job once through each adapter, its listener and its reward item. */
@RunWith(RobolectricTestRunner.class)
public class RewardMediationAdapterTest {
    private final MediationHost host = new MediationHost(false);

    public RewardMediationAdapterTest() {
        // Zone 40 serves a gem reward of 3.7, seen as gem 3.
        GNAdInventory.serve("40", "video", "https://example.com/", "gem", 3.7);
    }

    private void load(Adapter adapter, Context context, String zone) {
        adapter.loadRewardedAd(new MediationRewardedAdConfiguration(context, MediationHost.server(zone)),
                host.load(MediationRewardedAdCallback.class));
    }

    private void loadsShowsAndRewards(Adapter adapter) {
        adapter.initialize(host.activity, host.callback(InitializationCompleteCallback.class), List.of());
        load(adapter, host.activity, "40");
        ((MediationRewardedAd) host.ad).showAd(host.activity);
        // Expected order: initialization, load, then the show's video start, reward and close,
        // with no onAdOpened.
        assertEquals(List.of("onInitializationSucceeded", "onSuccess(" + adapter.getClass().getSimpleName() + ")",
                "onVideoStart", "onUserEarnedReward(gem 3)", "onAdClosed"), host.events);
        // The adapter reports 8.5.401 and the SDK 8.5.4.
        assertEquals("8.5.401", MediationHost.version(adapter.getVersionInfo()));
        assertEquals("8.5.4", MediationHost.version(adapter.getSDKVersionInfo()));
    }

    @Test
    public void rewardAdapterLoadsShowsAndRewards() {
        loadsShowsAndRewards(new GNAdGoogleRewardMediationAdapter());
    }

    @Test
    public void rtbAdapterLoadsShowsAndRewards() {
        loadsShowsAndRewards(new GNRTBAdGoogleRewardMediation());
    }

    @Test
    public void listenersMapSdkErrorsToGoogleMessages() {
        // 1001 maps to the network message, 1101 and 1201 to the invalid-request one, 80011 to no
        // fill and 4000 to the internal one.
        int[] sdkCodes = { 1001, 1101, 1201, 80011, 4000 };
        for (Adapter adapter : new Adapter[] { new GNAdGoogleRewardMediationAdapter(), new GNRTBAdGoogleRewardMediation() }) {
            for (int code : sdkCodes) {
                GNAdInventory.fail("41", code, "error " + code);
                load(adapter, host.activity, "41");
            }
        }
        List<String> messages = List.of(
                "onFailure(The ad request was unsuccessful due to network connectivit)",
                "onFailure(The ad request was invalid for instance, the ad unit ID was incorrect)",
                "onFailure(The ad request was invalid for instance, the ad unit ID was incorrect)",
                "onFailure(The ad request was successful, but no ad was returned due to lack of ad inventory)",
                "onFailure(Something happened internally for instance, an invalid response was received from the ad server)");
        // The first five events come from one adapter and the next five from the other.
        assertEquals(List.of(messages, messages), List.of(host.events.subList(0, 5), host.events.subList(5, 10)));
    }

    @Test
    public void failsOnANonActivityContextAndWhenNothingCanShow() {
        for (Adapter adapter : new Adapter[] { new GNAdGoogleRewardMediationAdapter(), new GNRTBAdGoogleRewardMediation() }) {
            // The host is shared across both adapters, so events are cleared for each.
            host.events.clear();
            // An application context fails the load with a fixed parameter-error message.
            load(adapter, host.activity.getApplicationContext(), "40");
            assertEquals(List.of("onFailure(Paramter error.)"), host.events);
            load(adapter, host.activity, "40");
            ((MediationRewardedAd) adapter).showAd(host.activity);
            // Clearing after the first load and show leaves only the second show and what follows
            // in the assertion.
            host.events.clear();
            ((MediationRewardedAd) adapter).showAd(host.activity);
            GNAdInventory.fail("42", 80011, "no fill");
            // The failed load reports no fill through onFailure and again through
            // onAdFailedToShow, on the ad callback from the earlier successful load.
            load(adapter, host.activity, "42");
            String noFill = "The ad request was successful, but no ad was returned due to lack of ad inventory";
            assertEquals(List.of("onAdFailedToShow(Ad is unavailable to show.)", "onFailure(" + noFill + ")",
                    "onAdFailedToShow(" + noFill + ")"), host.events);
        }
    }
}
