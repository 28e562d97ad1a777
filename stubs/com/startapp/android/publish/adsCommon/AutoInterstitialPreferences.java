/* Stand-in for StartApp's AutoInterstitialPreferences (ad services are not rebuilt). */
package com.startapp.android.publish.adsCommon;

public class AutoInterstitialPreferences {

    public int secondsBetweenAds;

    public AutoInterstitialPreferences setSecondsBetweenAds(int seconds) {
        secondsBetweenAds = seconds;
        return this;
    }
}
