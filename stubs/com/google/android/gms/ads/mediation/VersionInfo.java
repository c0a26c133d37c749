/* Stand-in for the Google Mobile Ads SDK, which no registry here serves: only what the adapters and the example use. */
package com.google.android.gms.ads.mediation;

public class VersionInfo extends com.google.android.gms.ads.VersionInfo {
    public VersionInfo(int majorVersion, int minorVersion, int microVersion) {
        super(majorVersion, minorVersion, microVersion);
    }
}
