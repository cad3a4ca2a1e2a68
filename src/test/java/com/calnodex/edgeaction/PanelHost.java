/*
 * Gives a test one panel built as the panel host builds it, in a fresh process state. The
 * constructor resets process statics and opens the panel into a new FrameLayout. main() and sub()
 * return the first child of each page.
 */
package com.calnodex.edgeaction;

import android.view.View;
import android.widget.FrameLayout;

import com.calnodex.edgeaction.feature.EdgeFeature;
import com.calnodex.edgeaction.test.EdgeContainer;

/** A panel opened as the panel host opens it (PanelScreen.openPanel), with its main and sub pages. */
final class PanelHost {
    final EdgeFeature feature;
    final EdgeContainer container;

    PanelHost(int type) {
        try {
            PanelScreen.newProcess(App.getInstance());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        FrameLayout host = new FrameLayout(App.getInstance());
        feature = PanelScreen.openPanel(type, host);
        // openPanel adds the panel's view as the host's only child, so child 0 is that view, cast
        // to EdgeContainer.
        container = (EdgeContainer) host.getChildAt(0);
    }

    View main() {
        return container.getMainLayout().getChildAt(0);
    }

    View sub() {
        return container.getSubLayout().getChildAt(0);
    }
}
