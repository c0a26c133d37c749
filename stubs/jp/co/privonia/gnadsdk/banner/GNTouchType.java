/* Stand-in for the GNAd SDK, which no registry serves: it answers from GNAdInventory, filled by its caller. */
package jp.co.privonia.gnadsdk.banner;

/** How a banner takes a click. */
public enum GNTouchType {
    TAP
}
