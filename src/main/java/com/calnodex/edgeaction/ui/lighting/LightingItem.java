/*
 * Gives both lighting lists one item type for the shared ItemAdapter. Each factory fills only the
 * fields its row uses and leaves the rest null or 0. key is the identity the diff checks compare,
 * and checked is the only field that can change.
 */
package com.calnodex.edgeaction.ui.lighting;

import android.graphics.drawable.Drawable;

import com.calnodex.edgeaction.list.Differentiable;

/**
 * One row of the lighting screens: an app (view type 1, keyed by package name) or a palette
 * colour (view type 2); checked marks the apps that light up and the chosen colour.
 */
public class LightingItem implements Differentiable {
    public final int viewType;
    public final String key;
    public final CharSequence label;
    public final Drawable icon;
    public final int color;
    /**
     * Left mutable so the screens can flip it in place; isContentSame compares it.
     */
    public boolean checked;

    private LightingItem(int viewType, String key, CharSequence label, Drawable icon, int color, boolean checked) {
        this.viewType = viewType;
        this.key = key;
        this.label = label;
        this.icon = icon;
        this.color = color;
        this.checked = checked;
    }

    public static LightingItem app(String packageName, CharSequence label, Drawable icon, boolean checked) {
        return new LightingItem(1, packageName, label, icon, 0, checked);
    }

    public static LightingItem color(int color, boolean checked) {
        // A colour's key is its hex text, for example 0xFF2196F3 gives "ff2196f3", so two equal
        // palette entries share a key.
        return new LightingItem(2, Integer.toHexString(color), null, null, color, checked);
    }

    @Override
    public int getViewType() {
        return viewType;
    }

    @Override
    public boolean isSameItem(Differentiable other) {
        // Identity is the key alone; view type, label and colour play no part.
        return other instanceof LightingItem && key.equals(((LightingItem) other).key);
    }

    @Override
    public boolean isContentSame(Differentiable other) {
        // Beyond identity only checked is compared, so a changed label or icon under the same key
        // counts as unchanged.
        return isSameItem(other) && checked == ((LightingItem) other).checked;
    }
}
