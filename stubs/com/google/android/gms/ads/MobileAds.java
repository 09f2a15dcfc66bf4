/*
 * Stand-in for the ad service's set-up call (the real SDK is not to be had here): there is no
 * service to set up, so it does nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String applicationId) {
    }
}
