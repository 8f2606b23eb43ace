package com.google.android.gms.ads.reward;

/** Stand-in for the Google Mobile Ads SDK, which is not served here: no ad network, no ads. */
public interface RewardItem {
    int getAmount();

    String getType();
}
