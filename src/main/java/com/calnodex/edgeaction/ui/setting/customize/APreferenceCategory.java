/*
 * A PreferenceCategory that on bind may resize its title through a style switch. Style 10 sets the
 * title to 17sp, while 0 and 20 only look the title up. A category font is loaded from assets at
 * construction.
 */
package com.calnodex.edgeaction.ui.setting.customize;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Dimension;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceViewHolder;

import com.calnodex.edgeaction.util.AppUtils;

public class APreferenceCategory extends PreferenceCategory {
    /**
     * Defaults to 0, which selects applyTitleDefault.
     */
    private int style;

    public APreferenceCategory(Context context, AttributeSet attrs) {
        super(context, attrs);
        preloadTypeface();
    }

    private void preloadTypeface() {
        // Loads the category font; the result is not kept
        Typeface.createFromAsset(getContext().getAssets(), AppUtils.getFontPreferenceCategory());
    }

    private void applyTitleDefault(View context) {
        TextView title = (TextView) context.findViewById(android.R.id.title);
    }

    private void applyTitleLarge(View context) {
        TextView title = (TextView) context.findViewById(android.R.id.title);
        // 17 is in scaled pixels, so it grows with the user's font-size setting.
        title.setTextSize(Dimension.SP, 17);
    }

    private void applyTitleCompact(View context) {
        TextView title = (TextView) context.findViewById(android.R.id.title);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        // Values other than 0, 10 and 20 leave the title as the base layout drew it.
        switch (style) {
            case 0: {
                applyTitleDefault(holder.itemView);
            }
            break;
            case 10: {
                applyTitleLarge(holder.itemView);
            }
            break;
            case 20: {
                applyTitleCompact(holder.itemView);
            }
            break;
        }
    }
}
