/* Stand-in for the GNAd SDK, which no registry serves: it answers from GNAdInventory, filled by its caller. */
package jp.co.privonia.gnadsdk.fullscreeninterstitial;

import jp.co.privonia.gnadsdk.common.GNSException;

public interface GNSFullscreenInterstitialAdListener {
    void fullscreenInterstitialAdDidReceiveAd();

    void fullscreenInterstitialAdWillPresentScreen(String zoneId);

    void fullscreenInterstitialAdDidClose(String zoneId);

    void didFailToLoadWithError(GNSException exception);
}
