/* Stand-in for the ad consent SDK's ConsentInfoUpdateListener (consent services are not rebuilt). */
package com.google.ads.consent;

public interface ConsentInfoUpdateListener {

    void onConsentInfoUpdated(ConsentStatus consentStatus);

    void onFailedToUpdateConsentInfo(String errorDescription);
}
