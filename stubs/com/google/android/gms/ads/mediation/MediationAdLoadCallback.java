/* Stand-in for the Google Mobile Ads SDK, which no registry here serves: only what the adapters and the example use. */
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

/** An adapter answers a load with the loaded ad, and gets back the callback for that ad's events. */
public interface MediationAdLoadCallback<AdT, CallbackT> {
    CallbackT onSuccess(AdT ad);

    void onFailure(AdError adError);

    void onFailure(String message);
}
