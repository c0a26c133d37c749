/* Stand-in for the GNAd SDK, which no registry serves: it answers from GNAdInventory, filled by its caller. */
package jp.co.privonia.gnadsdk.common;

import java.util.HashMap;
import java.util.Map;

/**
 * The stand-in's ad server: for each zone id (a banner's app id) the ad that it serves, or the SDK
 * error that it answers. A zone with nothing in it answers 80011, no fill.
 */
public final class GNAdInventory {
    /** An ad that a zone serves. */
    public static final class Ad {
        public final String name;
        public final String clickUrl;
        public final String rewardType;
        public final double rewardAmount;

        Ad(String name, String clickUrl, String rewardType, double rewardAmount) {
            this.name = name;
            this.clickUrl = clickUrl;
            this.rewardType = rewardType;
            this.rewardAmount = rewardAmount;
        }
    }

    private static final Map<String, Object> ZONES = new HashMap<>();

    private GNAdInventory() {
    }

    public static void serve(String zoneId, String name, String clickUrl, String rewardType, double rewardAmount) {
        ZONES.put(zoneId, new Ad(name, clickUrl, rewardType, rewardAmount));
    }

    public static void fail(String zoneId, int code, String message) {
        ZONES.put(zoneId, new GNSException(code, message));
    }

    /** The zone's ad; its error, or no fill, is thrown. */
    public static Ad request(String zoneId) throws GNSException {
        Object answer = ZONES.getOrDefault(zoneId, new GNSException(80011, "No ad in zone " + zoneId));
        if (answer instanceof GNSException) {
            throw (GNSException) answer;
        }
        return (Ad) answer;
    }
}
