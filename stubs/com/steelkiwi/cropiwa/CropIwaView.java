package com.steelkiwi.cropiwa;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.steelkiwi.cropiwa.config.CropIwaOverlayConfig;
import com.steelkiwi.cropiwa.shape.CropIwaShape;

/**
 * Stand-in for the CropIwa library (not served by a registry): a crop frame over the screen,
 * dimming what lies outside it, that a drag moves; a(Bitmap, width, height) cuts the frame's area,
 * in the frame's shape, out of a bitmap that fills a view of that size.
 */
public class CropIwaView extends View {
    private final CropIwaOverlayConfig config = new CropIwaOverlayConfig(this);
    private final RectF frame = new RectF();
    private final Paint dimPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastX;
    private float lastY;

    public CropIwaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dimPaint.setColor(0x99000000);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public CropIwaOverlayConfig configureOverlay() {
        return config;
    }

    /**
     * The frame starts in the middle, covering three fifths of the width and of the height.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        frame.set(w * 0.2f, h * 0.2f, w * 0.8f, h * 0.8f);
    }

    private Path outline(RectF area) {
        CropIwaShape shape = config.getCropShape();
        if (shape != null) {
            return shape.getOutline(area);
        }
        Path path = new Path();
        path.addRect(area, Path.Direction.CW);
        return path;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Path path = outline(frame);
        canvas.save();
        canvas.clipPath(path, Region.Op.DIFFERENCE);
        canvas.drawRect(0, 0, getWidth(), getHeight(), dimPaint);
        canvas.restore();
        canvas.drawPath(path, borderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.max(-frame.left, Math.min(event.getX() - lastX, getWidth() - frame.right));
                float dy = Math.max(-frame.top, Math.min(event.getY() - lastY, getHeight() - frame.bottom));
                frame.offset(dx, dy);
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * The frame's area of a bitmap that is shown stretched over width x height pixels; outside an
     * oval shape the result is transparent.
     */
    public Bitmap a(Bitmap source, int width, int height) {
        float scaleX = source.getWidth() / (float) width;
        float scaleY = source.getHeight() / (float) height;
        RectF area = new RectF(frame.left * scaleX, frame.top * scaleY, frame.right * scaleX, frame.bottom * scaleY);
        Bitmap result = Bitmap.createBitmap(Math.max(1, Math.round(area.width())), Math.max(1, Math.round(area.height())),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.translate(-area.left, -area.top);
        canvas.clipPath(outline(area));
        canvas.drawBitmap(source, 0, 0, null);
        return result;
    }
}
