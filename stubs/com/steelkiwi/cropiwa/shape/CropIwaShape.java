// Stand-in for CropIwa (com.steelkiwi:cropiwa), which no registry here serves.
package com.steelkiwi.cropiwa.shape;

import android.graphics.Path;
import android.graphics.RectF;

import com.steelkiwi.cropiwa.config.CropIwaOverlayConfig;

/**
 * Stand-in for CropIwa's crop shapes (com.steelkiwi:cropiwa, not served here): the outline a crop
 * takes within its frame.
 */
public abstract class CropIwaShape {
    protected final CropIwaOverlayConfig config;

    public CropIwaShape(CropIwaOverlayConfig config) {
        this.config = config;
    }

    public abstract void addTo(Path path, RectF frame);
}
