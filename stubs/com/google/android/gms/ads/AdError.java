/* Stand-in for the Google Mobile Ads SDK, which no registry here serves: only what the adapters and the example use. */
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;

    /** The domain names the SDK or adapter that raised the error; the stand-in does not keep it. */
    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
