/*
 * Custom view that draws tick marks from the top edge down, spacing them by physical units
 * converted to pixels through the display metrics; setUnitType redraws it.
 */
package com.calnodex.edgeaction.external.custom_views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A ruler along the view's height at true size: millimetres with centimetre numbers for unit
 * type 1, sixteenths with inch numbers for unit type 0.
 */
public class RulerView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Defaults to the metric ruler; any value other than 1 draws the inch ruler.
     */
    private int unitType = 1;

    public RulerView(Context context) {
        this(context, null);
    }

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setUnitType(int unitType) {
        this.unitType = unitType;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        boolean metric = unitType == 1;
        // Pixels per tick: one millimetre, or a sixteenth of an inch.
        float step = TypedValue.applyDimension(metric ? TypedValue.COMPLEX_UNIT_MM : TypedValue.COMPLEX_UNIT_IN,
                metric ? 1 : 1 / 16f, getResources().getDisplayMetrics());
        int ticksPerUnit = metric ? 10 : 16;
        int width = getWidth();
        // Includes a tick that lands exactly on the bottom edge.
        for (int i = 0; i * step <= getHeight(); i++) {
            float y = i * step;
            // Metric example: i = 10 is a whole centimetre and gets width/3, i = 5 a half and gets
            // width/4, any other i width/6; inches use 16 and 8 the same way.
            float length = i % ticksPerUnit == 0 ? width / 3f : i % (ticksPerUnit / 2) == 0 ? width / 4f : width / 6f;
            canvas.drawLine(0, y, length, y, paint);
            // i > 0 leaves the top tick unnumbered; the y offset of a third of the text size
            // roughly centres the digits on the line.
            if (i % ticksPerUnit == 0 && i > 0) {
                canvas.drawText(String.valueOf(i / ticksPerUnit), length + 4, y + paint.getTextSize() / 3, paint);
            }
        }
    }
}
