package com.steelkiwi.cropiwa.config;

import android.view.View;

import com.steelkiwi.cropiwa.shape.CropIwaShape;

/**
 * Stand-in for the CropIwa library (not served by a registry): the crop view's overlay settings;
 * a shape set here shows once apply is called. No shape means a rectangle.
 */
public class CropIwaOverlayConfig {
    private final View owner;
    private CropIwaShape cropShape;
    private CropIwaShape appliedShape;

    public CropIwaOverlayConfig(View owner) {
        this.owner = owner;
    }

    public CropIwaOverlayConfig setCropShape(CropIwaShape cropShape) {
        this.cropShape = cropShape;
        return this;
    }

    public CropIwaShape getCropShape() {
        return appliedShape;
    }

    public void apply() {
        appliedShape = cropShape;
        owner.invalidate();
    }
}
