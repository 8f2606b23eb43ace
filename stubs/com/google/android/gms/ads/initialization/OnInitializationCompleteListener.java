package com.google.android.gms.ads.initialization;

/** Stand-in for the Google Mobile Ads SDK, which is not served here: no ad network, no ads. */
public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
