/* Stand-in for StartApp's StartAppAd (ad services are not rebuilt): keeps the preferences and shows no ad. */
package com.startapp.android.publish.adsCommon;

public class StartAppAd {

    public static AutoInterstitialPreferences autoInterstitialPreferences;

    public static void setAutoInterstitialPreferences(AutoInterstitialPreferences preferences) {
        autoInterstitialPreferences = preferences;
    }
}
