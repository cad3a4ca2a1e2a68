// Stand-in for CropIwa (com.steelkiwi:cropiwa), which no registry here serves.
package com.steelkiwi.cropiwa.shape;

import android.graphics.Path;
import android.graphics.RectF;

import com.steelkiwi.cropiwa.config.CropIwaOverlayConfig;

/**
 * Stand-in for CropIwa's oval crop shape (com.steelkiwi:cropiwa, not served here).
 */
public class CropIwaOvalShape extends CropIwaShape {
    public CropIwaOvalShape(CropIwaOverlayConfig config) {
        super(config);
    }

    @Override
    public void addTo(Path path, RectF frame) {
        path.addOval(frame, Path.Direction.CW);
    }
}
