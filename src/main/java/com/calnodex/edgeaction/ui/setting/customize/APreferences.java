/*
 * A plain Preference drawn with a font from the app's assets. The typeface is created once in
 * whichever of the three constructors runs and applied to the title and summary on each bind. The
 * style switch picks among three helpers that all set that same font.
 */
package com.calnodex.edgeaction.ui.setting.customize;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.calnodex.edgeaction.util.AppUtils;

public class APreferences extends Preference {
    /**
     * Built at construction; createFromAsset throws if the path from AppUtils names no asset.
     */
    private Typeface typeface;
    /**
     * Defaults to 0, which selects applyTypefaceDefault.
     */
    private int style;

    public APreferences(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadTypeface();
    }

    public APreferences(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadTypeface();
    }

    public APreferences(Context context) {
        super(context);
        loadTypeface();
    }

    private void loadTypeface() {
        typeface = Typeface.createFromAsset(getContext().getAssets(), AppUtils.getFontPreference());
    }

    /**
     * Neither lookup is null-checked, so the row layout must have both the android title and
     * summary views; a layout without a summary throws here.
     */
    private void applyTypefaceDefault(View v) {
        TextView title = v.findViewById(android.R.id.title);
        TextView summary = v.findViewById(android.R.id.summary);

        title.setTypeface(typeface);
        summary.setTypeface(typeface);
    }

    private void applyTypefaceStyle10(View v) {
        TextView title = v.findViewById(android.R.id.title);
        TextView summary = v.findViewById(android.R.id.summary);

        title.setTypeface(typeface);
        summary.setTypeface(typeface);
    }

    private void applyTypefaceStyle20(View v) {
        TextView title = v.findViewById(android.R.id.title);
        TextView summary = v.findViewById(android.R.id.summary);

        title.setTypeface(typeface);
        summary.setTypeface(typeface);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        // A value outside 0, 10 and 20 skips the font and leaves the layout's default.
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
