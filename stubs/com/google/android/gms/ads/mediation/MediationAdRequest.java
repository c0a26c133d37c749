/* Stand-in for the Google Mobile Ads SDK, which no registry here serves: only what the adapters and the example use. */
package com.google.android.gms.ads.mediation;

/** The targeting of an ad request; the adapters read none of it. */
public interface MediationAdRequest {
}
