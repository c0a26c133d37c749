/*
 * Tests the custom-event banner adapter: reading its string parameter, picking a standard size
 * near the asked one, measuring its view and reporting each failure as an invalid request. JUnit 4
 * builds a new instance per test method, so the constructor registers zones 20 and 21 again for
 * every test, and each test gets a fresh host and adapter.
 */
package jp.co.privonia.gnadgooglebannermediationadapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.view.View.MeasureSpec;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import jp.co.privonia.MediationHost;
import jp.co.privonia.gnadsdk.banner.GNAdSize;
import jp.co.privonia.gnadsdk.banner.GNTouchType;
import jp.co.privonia.gnadsdk.common.GNAdInventory;

@RunWith(RobolectricTestRunner.class)
public class GNAdGoogleBannerMediationAdapterTest {
    private final MediationHost host = new MediationHost(false);
    private final GNAdGoogleBannerMediationAdapter adapter = new GNAdGoogleBannerMediationAdapter();

    public GNAdGoogleBannerMediationAdapterTest() {
        GNAdInventory.serve("20", "banner", "https://example.com/", "none", 0);
        GNAdInventory.fail("21", 1001, "offline");
    }

    /**
     * Passes no request targeting and empty extras; every outcome lands in host.events.
     */
    private void request(String parameter, AdSize size) {
        adapter.requestBannerAd(host.activity, host.callback(CustomEventBannerListener.class), parameter, size, null,
                new Bundle());
    }

    @Test
    public void loadsTheBestSizeAndReportsAClick() {
        // 320x50 is 97% by 91% of 330x55 and fits, while 468 is 142% of 330 and does not, so
        // BANNER loads.
        request("20", new AdSize(330, 55));
        ((View) host.ad).performClick();
        assertEquals(List.of("onAdLoaded(GNAdGoogleBannerMediationView 320x50)", "onAdClicked", "onAdLeftApplication"),
                host.events);
    }

    @Test
    public void sizesFitWithin80To125PercentOnEachSide() {
        // With a 100x100 ask the candidate sides read directly as percentages: 80 and 125 pass on
        // either side, 79 and 126 fail on either side.
        AdSize asked = new AdSize(100, 100);
        assertTrue(GNAdGoogleBannerMediationAdapter.isSizeAppropriate(asked, 80, 125));
        assertTrue(GNAdGoogleBannerMediationAdapter.isSizeAppropriate(asked, 125, 80));
        assertFalse(GNAdGoogleBannerMediationAdapter.isSizeAppropriate(asked, 79, 100));
        assertFalse(GNAdGoogleBannerMediationAdapter.isSizeAppropriate(asked, 126, 100));
        assertFalse(GNAdGoogleBannerMediationAdapter.isSizeAppropriate(asked, 100, 79));
        assertFalse(GNAdGoogleBannerMediationAdapter.isSizeAppropriate(asked, 100, 126));
    }

    /**
     * Both sizes fit 390x55 and 380x50. By plain area difference 390x55 (21450) is nearer 320x50
     * (16000) than 468x60 (28080), yet FULL_BANNER is expected; by ratio 28080/21450, about 1.31,
     * beats 21450/16000, about 1.34, and for 380x50 (19000) the ratio 1.19 to BANNER beats 1.48.
     */
    @Test
    public void theFittingSizeClosestInAreaWins() {
        // 320x50 and 468x60 both fit each of these.
        assertSame(AdSize.FULL_BANNER, GNAdGoogleBannerMediationAdapter.findBestSize(new AdSize(390, 55)));
        assertSame(AdSize.BANNER, GNAdGoogleBannerMediationAdapter.findBestSize(new AdSize(380, 50)));
        // At 1000x1000 no standard size reaches 80% on both sides, so there is no best size.
        assertNull(GNAdGoogleBannerMediationAdapter.findBestSize(new AdSize(1000, 1000)));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void viewKeepsAnExactSpecAndOtherwiseTakesItsSizeInDp() {
        // At xhdpi one dp is two pixels.
        GNAdGoogleBannerMediationView view = new GNAdGoogleBannerMediationView(host.activity,
                GNAdSize.fromValue(320, 50), GNTouchType.TAP);
        // The exact width 123 is kept, while the AT_MOST 10 height gives way to 50 dp, which is
        // 100 pixels.
        view.measure(MeasureSpec.makeMeasureSpec(123, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(10, MeasureSpec.AT_MOST));
        assertEquals(123, view.getMeasuredWidth());
        assertEquals(100, view.getMeasuredHeight());
    }

    @Test
    public void failsWithInvalidRequestOnBadParametersSizesAndSdkErrors() {
        // Empty and non-numeric parameters fail, 20,abc still loads, a 1000x1000 ask fails for
        // want of a fitting size, and zone 21's SDK code 1001 also comes out as code 1,
        // ERROR_CODE_INVALID_REQUEST.
        request("", AdSize.BANNER);
        request("abc", AdSize.BANNER);
        request("20,abc", AdSize.BANNER);
        request("20", new AdSize(1000, 1000));
        request("21", AdSize.BANNER);
        assertEquals(List.of("onAdFailedToLoad(1)", "onAdFailedToLoad(1)",
                "onAdLoaded(GNAdGoogleBannerMediationView 320x50)", "onAdFailedToLoad(1)", "onAdFailedToLoad(1)"),
                host.events);
    }
}
