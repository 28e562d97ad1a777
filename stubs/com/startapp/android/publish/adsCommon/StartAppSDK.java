/* Stand-in for the StartApp ad SDK (ad services are not rebuilt): keeps the app id and shows no ad. */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {

    public static String appId;

    public static void init(Context context, String appId) {
        StartAppSDK.appId = appId;
    }
}
