package com.startapp.sdk.adsbase;

import android.content.Context;
import android.util.Log;

/** Stand-in for the StartApp SDK, which is not served here: it shows no ads. */
public class StartAppAd {

    public static void showAd(Context context) {
        // Only logs here, unlike the SDK, which shows an ad.
        Log.d("StartApp", "showAd: no ad here");
    }
}
