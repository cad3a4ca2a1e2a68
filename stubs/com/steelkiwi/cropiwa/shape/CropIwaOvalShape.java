package com.steelkiwi.cropiwa.shape;

import android.graphics.Path;
import android.graphics.RectF;

import com.steelkiwi.cropiwa.config.CropIwaOverlayConfig;

/**
 * Stand-in for the CropIwa library (not served by a registry): an oval crop area filling its
 * frame.
 */
public class CropIwaOvalShape extends CropIwaShape {
    public CropIwaOvalShape(CropIwaOverlayConfig config) {
        super(config);
    }

    @Override
    public Path getOutline(RectF frame) {
        Path path = new Path();
        path.addOval(frame, Path.Direction.CW);
        return path;
    }
}
