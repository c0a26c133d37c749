/* Stand-in for the GNAd SDK, which no registry serves: it answers from GNAdInventory, filled by its caller. */
package jp.co.privonia.gnadsdk.banner;

/** A banner's size in dp. */
public final class GNAdSize {
    /** The size of a view that showBannerWithSize sizes. */
    public static final GNAdSize GNAdSizeCustom = new GNAdSize(0, 0);

    private final int width;
    private final int height;

    private GNAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static GNAdSize fromValue(int width, int height) {
        return new GNAdSize(width, height);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
