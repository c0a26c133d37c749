/* Stand-in for the GNAd SDK, which no registry serves: it answers from GNAdInventory, filled by its caller. */
package jp.co.privonia.gnadsdk.rewardvideo;

/** The ad being played and the reward it gives. */
public class GNSVideoRewardData {
    public final String adName;
    public final String type;
    public final double amount;

    GNSVideoRewardData(String adName, String type, double amount) {
        this.adName = adName;
        this.type = type;
        this.amount = amount;
    }
}
