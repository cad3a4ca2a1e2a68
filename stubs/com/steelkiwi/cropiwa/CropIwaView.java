// Stand-in for CropIwa (com.steelkiwi:cropiwa), which no registry here serves.
package com.steelkiwi.cropiwa;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.steelkiwi.cropiwa.config.CropIwaOverlayConfig;

/**
 * Stand-in for CropIwa's crop view (com.steelkiwi:cropiwa, not served here): a crop frame over
 * whatever lies beneath, moved by dragging, in the shape its overlay config names (rectangle
 * unless set). Only the members the app calls; a(Bitmap, int, int) is the app's own crop call.
 */
public class CropIwaView extends View {
    private final CropIwaOverlayConfig overlayConfig = new CropIwaOverlayConfig(this);
    private final RectF cropRect = new RectF();
    private final Paint dimPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastX, lastY;

    public CropIwaView(Context context) {
        this(context, null);
    }

    public CropIwaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dimPaint.setColor(Color.argb(140, 0, 0, 0));
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(4);
    }

    public CropIwaOverlayConfig configureOverlay() {
        return overlayConfig;
    }

    private Path shapePath(RectF rect) {
        Path path = new Path();
        overlayConfig.getCropShape().addTo(path, rect);
        return path;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        float side = Math.min(w, h) * 0.6f;
        cropRect.set((w - side) / 2, (h - side) / 2, (w + side) / 2, (h + side) / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Path outside = shapePath(cropRect);
        outside.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        outside.setFillType(Path.FillType.EVEN_ODD);
        canvas.drawPath(outside, dimPaint);
        canvas.drawPath(shapePath(cropRect), borderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a drag moves the frame, and its size stays at 60 percent of the shorter side.
        // CropIwa also lets the user resize its crop area.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dx = Math.max(-cropRect.left, Math.min(getWidth() - cropRect.right, event.getX() - lastX));
            float dy = Math.max(-cropRect.top, Math.min(getHeight() - cropRect.bottom, event.getY() - lastY));
            cropRect.offset(dx, dy);
            invalidate();
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }

    /**
     * Cuts the crop frame's area out of a picture of the whole frame (width x height on screen),
     * scaled to the picture; outside the shape stays transparent.
     */
    public Bitmap a(Bitmap source, int width, int height) {
        Matrix toSource = new Matrix();
        toSource.setScale((float) source.getWidth() / width, (float) source.getHeight() / height);
        RectF area = new RectF();
        toSource.mapRect(area, cropRect);
        Bitmap result = Bitmap.createBitmap(Math.max(1, Math.round(area.width())),
                Math.max(1, Math.round(area.height())), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.clipPath(shapePath(new RectF(0, 0, area.width(), area.height())));
        canvas.drawBitmap(source, -area.left, -area.top, null);
        return result;
    }
}
