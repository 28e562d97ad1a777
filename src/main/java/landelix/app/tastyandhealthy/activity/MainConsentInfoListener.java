/*
 * Reacts to a refreshed consent status for MainActivity. It asks the activity for the consent form
 * only when both checks pass.
 */
package landelix.app.tastyandhealthy.activity;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentStatus;

class MainConsentInfoListener implements ConsentInfoUpdateListener {
    final MainActivity activity;

    MainConsentInfoListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConsentInfoUpdated(ConsentStatus consentStatus) {
        // User's consent status successfully updated.
        if (activity.consentInfo.isRequestLocationInEeaOrUnknown()) {
            if (consentStatus== ConsentStatus.UNKNOWN){
                activity.showConsentForm();
            }
        }



    }



    @Override
    public void onFailedToUpdateConsentInfo(String errorDescription) {
        // User's consent status failed to update.
    }
}
