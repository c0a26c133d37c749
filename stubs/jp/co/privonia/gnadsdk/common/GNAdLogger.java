/* Stand-in for the GNAd SDK, which no registry serves: it answers from GNAdInventory, filled by its caller. */
package jp.co.privonia.gnadsdk.common;

import android.content.Context;
import android.util.Log;

public final class GNAdLogger {
    private static final GNAdLogger INSTANCE = new GNAdLogger();

    private GNAdLogger() {
    }

    public static GNAdLogger getInstance() {
        return INSTANCE;
    }

    /** The stand-in reads no settings from the app's manifest, so this does nothing. */
    public void setManifestMetaData(Context context) {
    }

    public void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public void i(String tag, String message) {
        Log.i(tag, message);
    }

    public void w(String tag, String message) {
        Log.w(tag, message);
    }

    public void e(String tag, String message) {
        Log.e(tag, message);
    }
}
