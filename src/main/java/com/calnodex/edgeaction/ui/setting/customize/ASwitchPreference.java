/*
 * A SwitchPreferenceCompat that draws its title in a font from the app's assets, while its summary
 * keeps the default font. The typeface is built in the constructor and applied in onBindViewHolder
 * through a style switch. All three of that switch's helpers set the same title font.
 */
package com.calnodex.edgeaction.ui.setting.customize;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.preference.PreferenceViewHolder;
import androidx.preference.SwitchPreferenceCompat;

import com.calnodex.edgeaction.util.AppUtils;

public class ASwitchPreference extends SwitchPreferenceCompat {
    /**
     * One Typeface per instance; createFromAsset throws if the path from AppUtils names no asset.
     */
    private Typeface typeface;
    /**
     * Defaults to 0, which selects applyTypefaceDefault.
     */
    private int style;

    public ASwitchPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadTypeface();
    }

    public ASwitchPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadTypeface();
    }

    public ASwitchPreference(Context context) {
        super(context);
        loadTypeface();
    }

    private void loadTypeface() {
        typeface = Typeface.createFromAsset(getContext().getAssets(), AppUtils.getFontPreference());
    }

    /**
     * Only the title changes; the summary and the switch widget keep their default look.
     */
    private void applyTypefaceDefault(View view) {
        TextView title = (TextView) view.findViewById(android.R.id.title);
        title.setTypeface(typeface);
    }

    private void applyTypefaceStyle10(View view) {
        TextView title = (TextView) view.findViewById(android.R.id.title);
        title.setTypeface(typeface);
    }

    private void applyTypefaceStyle20(View view) {
        TextView title = (TextView) view.findViewById(android.R.id.title);
        title.setTypeface(typeface);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        // Values outside 0, 10 and 20 leave the title in the layout's default font.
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
