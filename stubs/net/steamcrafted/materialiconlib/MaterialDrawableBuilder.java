// Stand-in for MaterialIconLib's MaterialDrawableBuilder (net.steamcrafted:materialiconlib, served by no
// registry). The library draws Material Design icon glyphs; this one draws a plain solid shape in the
// given colour and size instead, one per kind of icon so their states tell apart: a ring for an "off"
// icon, a filled circle for the icon itself, a filled square for its variant.
package net.steamcrafted.materialiconlib;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * Only six icon values exist here, whereas the library's IconValue lists its whole icon set, and
 * the builder offers only the icon, size and colour setters.
 */
public class MaterialDrawableBuilder {
    public enum IconValue {
        REPEAT, REPEAT_OFF, REPEAT_ONCE, SHUFFLE, SHUFFLE_DISABLED, SHUFFLE_VARIANT
    }

    private final Context context;
    private IconValue icon = IconValue.REPEAT;
    private int sizeDp = 24;
    private int color = 0xFF000000;

    private MaterialDrawableBuilder(Context context) {
        this.context = context;
    }

    public static MaterialDrawableBuilder with(Context context) {
        return new MaterialDrawableBuilder(context);
    }

    public MaterialDrawableBuilder setIcon(IconValue icon) {
        this.icon = icon;
        return this;
    }

    public MaterialDrawableBuilder setSizeDp(int sizeDp) {
        this.sizeDp = sizeDp;
        return this;
    }

    public MaterialDrawableBuilder setColor(int color) {
        this.color = color;
        return this;
    }

    public Drawable build() {
        int size = Math.round(sizeDp * context.getResources().getDisplayMetrics().density);
        GradientDrawable shape = new GradientDrawable();
        shape.setSize(size, size);
        if (icon == IconValue.REPEAT_OFF || icon == IconValue.SHUFFLE_DISABLED) {
            shape.setShape(GradientDrawable.OVAL);
            shape.setStroke(Math.max(1, size / 8), color);
        } else {
            shape.setShape(icon == IconValue.REPEAT_ONCE || icon == IconValue.SHUFFLE_VARIANT
                    ? GradientDrawable.RECTANGLE : GradientDrawable.OVAL);
            shape.setColor(color);
        }
        return shape;
    }
}
