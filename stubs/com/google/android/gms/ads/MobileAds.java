// Stand-in for Google's Mobile Ads SDK (an ad service, not rebuilt here): initialising it does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String applicationCode) {
    }
}
