/*
 * Fits the text by picking a pixel size whenever the field is measured or its text changes,
 * stepping down from the layout size until the text fits the inner width. setTextSize tells the
 * listener only when the resulting size really differs, passing the old size.
 */
package com.calnodex.edgeaction.view.edge_calculator.external;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Formula and result field whose text shrinks, down to half the size set in the layout, so the
 * whole text fits the width; size changes are reported to a listener.
 */
public class CalculatorEditText extends EditText {

    public interface OnTextSizeChangeListener {
        void onTextSizeChange(TextView textView, float oldSize);
    }

    private final Paint tempPaint = new TextPaint();
    private float maxTextSize;
    private float minTextSize;
    private int widthConstraint = -1;
    private OnTextSizeChangeListener onTextSizeChangeListener;

    public CalculatorEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sizes come from the layout at construction: a 48 px text size gives a 24 px floor.
        maxTextSize = getTextSize();
        minTextSize = maxTextSize / 2;
    }

    public void setOnTextSizeChangeListener(OnTextSizeChangeListener listener) {
        onTextSizeChangeListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Inner width is the measured width minus horizontal padding, e.g. 600 - 16 - 16 = 568 px;
        // until the first measure it stays -1 and fitting is skipped.
        widthConstraint = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // Pixels, because measureTextWidth works in the pixel sizes getTextSize returns.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, measureTextWidth(getText().toString()));
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, measureTextWidth(text.toString()));
    }

    @Override
    public void setTextSize(int unit, float size) {
        final float oldTextSize = getTextSize();
        super.setTextSize(unit, size);
        if (onTextSizeChangeListener != null && getTextSize() != oldTextSize) {
            onTextSizeChangeListener.onTextSizeChange(this, oldTextSize);
        }
    }

    /**
     * The largest text size, between the minimum and the layout's size, at which the text fits the
     * measured width; the current size while the field has not been measured yet.
     */
    public float measureTextWidth(String text) {
        // If onTextChanged runs from the superclass constructor, both sizes are still 0, so this
        // returns before the unset paint field is touched.
        if (widthConstraint < 0 || maxTextSize <= minTextSize) {
            return getTextSize();
        }
        tempPaint.set(getPaint());
        float size = maxTextSize;
        tempPaint.setTextSize(size);
        // Shrinks 1 px per step: text 700 px wide at 48 px, with width scaling with size, still
        // measures about 568.8 px at 39 px, over 568, so 38 px is returned.
        while (size > minTextSize && tempPaint.measureText(text) > widthConstraint) {
            size = Math.max(size - 1, minTextSize);
            tempPaint.setTextSize(size);
        }
        return size;
    }
}
