/* Stand-in for the ad consent SDK's ConsentFormListener (consent services are not rebuilt). */
package com.google.ads.consent;

public abstract class ConsentFormListener {

    /** onConsentFormLoaded() */
    public void a() {
    }

    /** onConsentFormOpened() */
    public void b() {
    }

    public void onConsentFormError(String errorDescription) {
    }

    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
    }
}
