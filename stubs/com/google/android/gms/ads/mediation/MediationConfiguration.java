/* Stand-in for the Google Mobile Ads SDK, which no registry here serves: only what the adapters and the example use. */
package com.google.android.gms.ads.mediation;

/** One configured ad unit of an adapter; the adapters read none of it. */
public class MediationConfiguration {
}
