/* Stand-in for the GNAd SDK, which no registry serves: it answers from GNAdInventory, filled by its caller. */
package jp.co.privonia.gnadsdk.common;

/** An SDK error: its code and message. The stand-in mediates no other network, so it names none. */
public class GNSException extends Exception {
    private final int code;

    public GNSException(int code) {
        this(code, null);
    }

    public GNSException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getAdnetworkName() {
        return null;
    }
}
