/*
 * Stand-in for the ad consent SDK's ConsentInformation (consent services are not rebuilt): nothing
 * can tell the location here, so it counts as in the EEA or unknown; the status, kept in the app's
 * preferences, is UNKNOWN until the consent form sets one.
 */
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {

    private final SharedPreferences preferences;

    private ConsentInformation(Context context) {
        preferences = context.getSharedPreferences("consent", Context.MODE_PRIVATE);
    }

    public static ConsentInformation getInstance(Context context) {
        return new ConsentInformation(context);
    }

    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
        // Only the saved status is read and failure is never reported; the SDK asks its server.
        ConsentStatus status = ConsentStatus.valueOf(preferences.getString("status", ConsentStatus.UNKNOWN.name()));
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentInfoUpdated(status));
    }

    void setStatus(ConsentStatus status) {
        preferences.edit().putString("status", status.name()).apply();
    }

    public boolean isRequestLocationInEeaOrUnknown() {
        return true;
    }
}
