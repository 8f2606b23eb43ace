package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;

/** Stand-in for the Google Mobile Ads SDK, which is not served here: no ad network, no ads. */
public class RewardedVideoAd {

    /** The code a load gets when the network has no ad to give. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private RewardedVideoAdListener listener;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    /** There is no ad network here, so a load never fills. */
    public void loadAd(String adUnitId, AdRequest request) {
        if (listener != null) {
            // Fails at once here, unlike the SDK, which reports a load later.
            listener.onRewardedVideoAdFailedToLoad(ERROR_CODE_NO_FILL);
        }
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
