/*
 * TextView subclass set up in its constructor for a single scrolling line; both constructors reach
 * that setup because the one-argument form passes null attributes.
 */
package com.calnodex.edgeaction.external.custom_views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A one-line TextView that scrolls text too long to fit, without needing focus.
 */
public class MarqueeTextView extends AppCompatTextView {

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 repeats the marquee without end.
        setMarqueeRepeatLimit(-1);
    }

    @Override
    public boolean isFocused() {
        // The marquee only runs in a focused view.
        return true;
    }
}
