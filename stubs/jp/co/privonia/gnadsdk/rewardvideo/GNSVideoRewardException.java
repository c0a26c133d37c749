/* Stand-in for the GNAd SDK, which no registry serves: it answers from GNAdInventory, filled by its caller. */
package jp.co.privonia.gnadsdk.rewardvideo;

import jp.co.privonia.gnadsdk.common.GNSException;

public class GNSVideoRewardException extends GNSException {
    public GNSVideoRewardException(int code, String message) {
        super(code, message);
    }
}
