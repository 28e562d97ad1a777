/*
 * Listens for the outcome of the ad consent form on behalf of MainActivity. Once the form has
 * loaded it is shown, and when it closes the chosen status is stored as a boolean preference.
 */
package landelix.app.tastyandhealthy.activity;

import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentStatus;

import landelix.app.tastyandhealthy.R;
import landelix.app.tastyandhealthy.utils.PreferenceUtils;

class MainConsentFormListener extends ConsentFormListener {
    final MainActivity activity;

    MainConsentFormListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConsentFormLoaded() {
        // Show the form unless the activity is exiting.
        if (!activity.exiting){
            // consentForm is read from the activity, so the activity must have created and loaded
            // it before this callback fires.
            activity.consentForm.show();
        }


    }

    @Override
    public void onConsentFormError(String errorDescription) {
        // Consent form error.
    }

    @Override
    public void onConsentFormOpened() {

    }

    @Override
    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
        // Consent form was closed.
        // Consent status determined.


        if (consentStatus == ConsentStatus.PERSONALIZED) { PreferenceUtils.saveBoolean(activity.context,activity.getString(R.string.npa),false); }
        else if (consentStatus == ConsentStatus.NON_PERSONALIZED) { PreferenceUtils.saveBoolean(activity.context,activity.getString(R.string.npa),true); }

    }
}
