/*
 * A ListPreference whose title and summary use a font from the app's assets. AppUtils gives the
 * font path when the preference is constructed, and each bind applies the font by way of a style
 * switch.
 */
package com.calnodex.edgeaction.ui.setting.customize;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.preference.ListPreference;
import androidx.preference.PreferenceViewHolder;

import com.calnodex.edgeaction.util.AppUtils;

public class AListPreferences extends ListPreference {
    /**
     * One Typeface per instance, created at construction; createFromAsset throws if no asset
     * exists at the path.
     */
    private Typeface typeface;
    /**
     * Defaults to 0, which selects applyTypefaceDefault; 10 and 20 pick the other helpers.
     */
    private int style;

    public AListPreferences(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadTypeface();
    }

    public AListPreferences(Context context) {
        super(context);
        loadTypeface();
    }

    private void loadTypeface() {
        typeface = Typeface.createFromAsset(getContext().getAssets(), AppUtils.getFontPreference());
    }

    /**
     * Looks up the standard android title and summary ids without a null check, so the bound
     * layout must have both views.
     */
    private void applyTypefaceDefault(View view) {
        TextView title = view.findViewById(android.R.id.title);
        TextView summary = view.findViewById(android.R.id.summary);
        title.setTypeface(typeface);
        summary.setTypeface(typeface);
    }

    private void applyTypefaceStyle10(View view) {
        TextView title = view.findViewById(android.R.id.title);
        TextView summary = view.findViewById(android.R.id.summary);
        title.setTypeface(typeface);
        summary.setTypeface(typeface);
    }

    private void applyTypefaceStyle20(View view) {
        TextView title = view.findViewById(android.R.id.title);
        TextView summary = view.findViewById(android.R.id.summary);
        title.setTypeface(typeface);
        summary.setTypeface(typeface);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        // The branches differ only in the helper called, and every helper sets the same font on
        // title and summary; any other style value leaves the default font.
        switch (style) {
            case 0: {
                applyTypefaceDefault(holder.itemView);
            }
            break;
            case 10: {
                applyTypefaceStyle10(holder.itemView);
            }
            break;
            case 20: {
                applyTypefaceStyle20(holder.itemView);
            }
            break;
        }
    }
}
