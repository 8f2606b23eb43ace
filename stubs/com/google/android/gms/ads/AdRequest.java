package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK, which is not served here: no ad network, no ads. */
public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
