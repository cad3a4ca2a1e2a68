// Stand-in for CropIwa (com.steelkiwi:cropiwa), which no registry here serves.
package com.steelkiwi.cropiwa.config;

import com.steelkiwi.cropiwa.CropIwaView;
import com.steelkiwi.cropiwa.shape.CropIwaRectShape;
import com.steelkiwi.cropiwa.shape.CropIwaShape;

/**
 * Stand-in for CropIwa's overlay settings (com.steelkiwi:cropiwa, not served here): the crop
 * shape of one crop view, shown once applied.
 */
public class CropIwaOverlayConfig {
    private final CropIwaView view;
    private CropIwaShape cropShape = new CropIwaRectShape(this);

    public CropIwaOverlayConfig(CropIwaView view) {
        this.view = view;
    }

    public CropIwaShape getCropShape() {
        return cropShape;
    }

    public CropIwaOverlayConfig setCropShape(CropIwaShape cropShape) {
        this.cropShape = cropShape;
        return this;
    }

    public void apply() {
        view.invalidate();
    }
}
