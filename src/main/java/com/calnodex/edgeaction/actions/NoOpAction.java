/*
 * Edge action whose execute does nothing, for slots that carry an id, icon and title but no
 * behavior.
 */
package com.calnodex.edgeaction.actions;

import android.graphics.drawable.Drawable;

public class NoOpAction extends EdgeAction {
    public NoOpAction(int id, Drawable icon, String title, int titleRes) {
        super(id, icon, title, titleRes);
    }

    @Override
    public void execute() {
        // do nothing
    }
}
