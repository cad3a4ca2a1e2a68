// Stand-in for CropIwa (com.steelkiwi:cropiwa), which no registry here serves.
package com.steelkiwi.cropiwa.shape;

import android.graphics.Path;
import android.graphics.RectF;

import com.steelkiwi.cropiwa.config.CropIwaOverlayConfig;

/**
 * Stand-in for CropIwa's rectangle crop shape (com.steelkiwi:cropiwa, not served here).
 */
public class CropIwaRectShape extends CropIwaShape {
    public CropIwaRectShape(CropIwaOverlayConfig config) {
        super(config);
    }

    @Override
    public void addTo(Path path, RectF frame) {
        path.addRect(frame, Path.Direction.CW);
    }
}
