/*
 * Stand-in for the ad service's set-up call (the real SDK is not to be had here): it only keeps
 * the application id it is given.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    private static String applicationId;

    public static void initialize(Context context, String applicationId) {
        MobileAds.applicationId = applicationId;
    }
}
