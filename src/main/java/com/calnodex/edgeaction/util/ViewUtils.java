/*
 * Sets a view to GONE only if it is currently VISIBLE; INVISIBLE views stay as they are.
 */
package com.calnodex.edgeaction.util;

import android.view.View;

public class ViewUtils {
    public static void hide(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        view.setVisibility(View.GONE);
    }


}
