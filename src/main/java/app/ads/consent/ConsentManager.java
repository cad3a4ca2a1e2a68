/*
 * Wraps the consent SDK for one publisher id. It can refresh the user's consent status and show a
 * consent form that offers personalized, non-personalized and ad-free choices. Both the refresh
 * and the form's close handler store the result in the shared ConsentInformation instance, which
 * AdRequestFactory reads when it builds requests. Results arrive asynchronously through listeners,
 * so nothing is stored yet when the calls return. Form outcomes go back through
 * ConsentFormCallback.
 */
package app.ads.consent;

import android.content.Context;

import com.calnodex.edgeaction.util.Logger;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import java.net.MalformedURLException;
import java.net.URL;

public class ConsentManager {
    private Context context;
    private ConsentForm consentForm;
    private ConsentInformation consentInformation;
    private String publisherId;
    private String privacyUrl;
    private ConsentFormCallback callback;

    public ConsentManager(Context context, String publisherId, String privacyUrl,
                          ConsentFormCallback callback) {
        this.context = context;
        this.publisherId = publisherId;
        this.privacyUrl = privacyUrl;
        this.callback = callback;
        initConsentInformation();
    }

    private void initConsentInformation() {
        consentInformation = ConsentInformation.getInstance(context);
    }

    public boolean isInEeaOrUnknown() {
        return consentInformation.isRequestLocationInEeaOrUnknown();
    }

    public void requestConsentUpdate() {
        String[] publisherIds = {publisherId};
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                Logger.logInfo("onConsentInfoUpdated:  " + consentStatus);
                // The status reported by the server is stored so that later ad requests use it. On
                // failure nothing is stored and the previous status remains.
                consentInformation.setConsentStatus(consentStatus);
            }

            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
                Logger.logError("onFailedToUpdateConsentInfo:  " + errorDescription);
            }
        });
    }

    public void showConsentForm() {
        // If privacyUrl cannot be parsed, url stays null and the stack trace is printed, but the
        // form is still built with it.
        URL url = null;
        try {
            url = new URL(privacyUrl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        ConsentForm.Builder consentFormBuilder = new ConsentForm.Builder(context, url);
        consentFormBuilder.withListener(new ConsentFormListener() {
            @Override
            public void onConsentFormLoaded() {
                // consentForm is assigned below before load() is called, so it is set by the time
                // this callback runs.
                consentForm.show();
            }

            @Override
            public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                Logger.logInfo("onConsentFormClosed: consentStatus = " + consentStatus + ", userPrefersAdFree: " + userPrefersAdFree);
                consentInformation.setConsentStatus(consentStatus);

                // With no callback, the ad-free choice is only logged, while the status is still
                // stored.
                if (callback != null) {
                    callback.onAdFreeChoice(userPrefersAdFree);
                }

            }

            @Override
            public void onConsentFormError(String errorDescription) {
                Logger.logError("onConsentFormError: " + errorDescription);
                if (callback != null) {
                    callback.onConsentFormError();
                }
            }

            @Override
            public void onConsentFormOpened() {

            }
        });
        consentFormBuilder.withPersonalizedAdsOption();
        consentFormBuilder.withNonPersonalizedAdsOption();
        consentFormBuilder.withAdFreeOption();
        consentForm = consentFormBuilder.build();
        consentForm.load();
    }

    public interface ConsentFormCallback {
        void onAdFreeChoice(boolean userPrefersAdFree);

        void onConsentFormError();
    }
}
