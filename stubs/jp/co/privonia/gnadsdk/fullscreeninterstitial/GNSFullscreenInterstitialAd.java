/* Stand-in for the GNAd SDK, which no registry serves: it answers from GNAdInventory, filled by its caller. */
package jp.co.privonia.gnadsdk.fullscreeninterstitial;

import android.app.Activity;

import jp.co.privonia.gnadsdk.common.GNAdInventory;
import jp.co.privonia.gnadsdk.common.GNSException;

/** A zone's interstitial: loaded once, shown once. The stand-in closes it as soon as it is shown. */
public class GNSFullscreenInterstitialAd {
    private final String zoneId;
    private GNSFullscreenInterstitialAdListener listener;
    private GNAdInventory.Ad ad;

    public GNSFullscreenInterstitialAd(String zoneId, Activity activity) {
        this.zoneId = zoneId;
    }

    public void setFullscreenInterstitialAdListener(GNSFullscreenInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        ad = null;
    }

    public void loadRequest() {
        try {
            ad = GNAdInventory.request(zoneId);
        } catch (GNSException e) {
            listener.didFailToLoadWithError(e);
            return;
        }
        listener.fullscreenInterstitialAdDidReceiveAd();
    }

    public boolean canShow() {
        return ad != null;
    }

    public void show() {
        ad = null;
        listener.fullscreenInterstitialAdWillPresentScreen(zoneId);
        listener.fullscreenInterstitialAdDidClose(zoneId);
    }
}
