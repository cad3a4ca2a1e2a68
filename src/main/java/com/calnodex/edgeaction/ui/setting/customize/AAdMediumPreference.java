/*
 * A preference row laid out with layout_ad_pref. The first time it is bound, it fills that
 * layout's ad container with a medium native ad. The loader is built from the stored context, the
 * container and the ad_native_medium layout, then loaded from AdHelper's default source.
 */
package com.calnodex.edgeaction.ui.setting.customize;

import android.content.Context;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceViewHolder;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.external.ads.AdHelper;
import com.calnodex.edgeaction.external.ads.nativead.NativeAdLoader;

public class AAdMediumPreference extends Preference {


    /**
     * Kept from the constructor because onBindViewHolder needs it to build the loader.
     */
    private Context context;

    private ViewGroup adContainer;
    private NativeAdLoader adLoader;


    /**
     * Every constructor sets the same layout and context, so the row is the same however it is
     * created.
     */
    public AAdMediumPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setLayoutResource(R.layout.layout_ad_pref);
        setContext(context);
    }

    public AAdMediumPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutResource(R.layout.layout_ad_pref);
        setContext(context);
    }

    public AAdMediumPreference(Context context) {
        super(context);
        setLayoutResource(R.layout.layout_ad_pref);
        setContext(context);
    }

    private void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        // The null check means the loader is created and loaded only once per preference instance.
        // Later binds keep the first container and loader.
        if (adContainer == null) {
            adContainer = (ViewGroup) holder.findViewById(R.id.adContainer);

            adLoader = new NativeAdLoader(context, adContainer, "YOUR_FACEBOOK_PLACEMENT_ID", R.layout.ad_native_medium, "YOUR_ADMOB_AD_UNIT_ID");
            adLoader.load(AdHelper.getDefaultAdSource(), null);
        }
    }
}
