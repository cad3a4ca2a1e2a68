/*
 * Builds AdMob ad requests and adds the non-personalized extra only when the stored consent status
 * is NON_PERSONALIZED. Any other status gives a plain request.
 */
package app.ads.admob;

import android.content.Context;
import android.os.Bundle;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

public class AdRequestFactory {

    public static AdRequest buildAdRequest(Context context) {
        Bundle bundle = new Bundle();
        // npa enables non-personalized ads
        bundle.putString("npa", "1");
        AdRequest.Builder builder = new AdRequest.Builder();
        // The status is read on every call, so a status saved later applies to the next request.
        if (ConsentInformation.getInstance(context).getConsentStatus().equals(ConsentStatus.NON_PERSONALIZED)) {
            builder.addNetworkExtrasBundle(AdMobAdapter.class, bundle);
        }
        return builder.build();
    }
}
