package com.startapp.sdk.adsbase;

import android.content.Context;
import android.util.Log;

/** Stand-in for the StartApp SDK, which is not served here: it shows no ads. */
public class StartAppSDK {

    public static void init(Context context, String appId, boolean returnAds) {
        // Only logs here, unlike the SDK, which sets itself up for this app id.
        Log.d("StartApp", "init " + appId);
    }
}
