/*
 * Text view that reads its weekday number from XML attributes, labels itself with that day's short
 * localised name and ties its background to its selected state.
 */
package com.calnodex.edgeaction.external.custom_views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.calnodex.edgeaction.R;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.format.TextStyle;

import java.util.Locale;

/**
 * One day of the week (app:dayOfWeek, 1 = Monday ... 7 = Sunday) that the user selects or
 * deselects; it shows the day's short name, on the accent colour while selected.
 */
public class WeekDayView extends AppCompatTextView {
    private final int dayOfWeek;

    public WeekDayView(Context context) {
        this(context, null);
    }

    public WeekDayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WeekDayView);
        // A missing attribute falls back to 1; DayOfWeek.of below throws for any value outside 1
        // to 7.
        dayOfWeek = a.getInt(R.styleable.WeekDayView_dayOfWeek, 1);
        a.recycle();
        setGravity(Gravity.CENTER);
        setText(DayOfWeek.of(dayOfWeek).getDisplayName(TextStyle.SHORT, Locale.getDefault()));
        // Goes through the override so the transparent background is set from the start.
        setSelected(false);
    }

    public int getDayOfWeek() {
        return dayOfWeek;
    }

    public void toggle() {
        setSelected(!isSelected());
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Every selection change, toggle included, passes here, which keeps background and
        // selected state in step.
        setBackgroundResource(selected ? R.color.colorPrimary : android.R.color.transparent);
    }
}
