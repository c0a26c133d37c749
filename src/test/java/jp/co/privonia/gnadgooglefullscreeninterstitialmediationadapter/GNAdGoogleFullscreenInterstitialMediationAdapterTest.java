/*
 * Tests the custom-event interstitial adapter: one load with two shows gives a single open and
 * close, and a non-Activity context or any SDK failure code becomes one of the AdRequest error
 * codes.
 */
package jp.co.privonia.gnadgooglefullscreeninterstitialmediationadapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import jp.co.privonia.MediationHost;
import jp.co.privonia.gnadsdk.common.GNAdInventory;

@RunWith(RobolectricTestRunner.class)
public class GNAdGoogleFullscreenInterstitialMediationAdapterTest {
    private final MediationHost host = new MediationHost(false);
    private final GNAdGoogleFullscreenInterstitialMediationAdapter adapter =
            new GNAdGoogleFullscreenInterstitialMediationAdapter();

    private void request(Context context, String zone) {
        adapter.requestInterstitialAd(context, host.callback(CustomEventInterstitialListener.class), zone, null,
                new Bundle());
    }

    @Test
    public void loadsAndShowsOnce() {
        GNAdInventory.serve("30", "interstitial", "https://example.com/", "none", 0);
        request(host.activity, "30");
        adapter.showInterstitial();
        // The second show adds nothing, as the expected list holds one onAdOpened and one
        // onAdClosed.
        adapter.showInterstitial();
        assertEquals(List.of("onAdLoaded", "onAdOpened", "onAdClosed"), host.events);
    }

    @Test
    public void mapsSdkErrorsAndANonActivityContextToGoogleCodes() {
        // An application context fails with code 0.
        request(host.activity.getApplicationContext(), "30");
        // Against AdRequest's codes: 1001 becomes a network error (2), 1101 and 1201 invalid
        // requests (1), 80011 no fill (3), and 4000 internal (0).
        int[] sdkCodes = { 1001, 1101, 1201, 80011, 4000 };
        for (int code : sdkCodes) {
            // Registering zone 31 again replaces its failure code for the next request.
            GNAdInventory.fail("31", code, "error " + code);
            request(host.activity, "31");
        }
        assertEquals(List.of("onAdFailedToLoad(0)", "onAdFailedToLoad(2)", "onAdFailedToLoad(1)", "onAdFailedToLoad(1)",
                "onAdFailedToLoad(3)", "onAdFailedToLoad(0)"), host.events);
    }
}
