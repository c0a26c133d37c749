/* Stand-in for the GNAd SDK, which no registry serves: it answers from GNAdInventory, filled by its caller. */
package jp.co.privonia.gnadsdk.banner;

public interface GNAdEventListener {
    void onReceiveAd(GNAdView view);

    void onFaildToReceiveAd(GNAdView view);

    void onStartExternalBrowser(GNAdView view);

    void onStartInternalBrowser(GNAdView view);

    void onTerminateInternalBrowser(GNAdView view);

    boolean onShouldStartInternalBrowserWithClick(String url);

    default void onAdHidden(GNAdView view) {
    }
}
