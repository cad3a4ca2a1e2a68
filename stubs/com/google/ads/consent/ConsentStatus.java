// Stand-in for the Google Ads Consent SDK (com.google.android.ads.consent, not served here).
package com.google.ads.consent;

public enum ConsentStatus {
    UNKNOWN, NON_PERSONALIZED, PERSONALIZED
}
