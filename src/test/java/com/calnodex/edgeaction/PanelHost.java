package com.calnodex.edgeaction;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.calnodex.edgeaction.factory.WidgetFactory;
import com.calnodex.edgeaction.feature.EdgeFeature;
import com.calnodex.edgeaction.test.EdgeContainer;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;

/** An edge's panel as the panel host (test/EdgePanelView) builds it: WidgetFactory's feature, its container in a window. */
final class PanelHost {
    final EdgeFeature feature;
    final EdgeContainer container;

    PanelHost(int edgeId) {
        try {
            // WidgetFactory keeps the context of the process it first ran in; each test is a new process.
            Field context = WidgetFactory.class.getDeclaredField("context");
            context.setAccessible(true);
            context.set(null, App.getInstance());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        feature = WidgetFactory.createWidget(edgeId);
        Activity window = Robolectric.buildActivity(Activity.class).setup().get();
        container = feature.createView(new FrameLayout(window));
        window.setContentView(container);
    }

    View main() {
        return container.getMainLayout().getChildAt(0);
    }

    View sub() {
        return container.getSubLayout().getChildAt(0);
    }
}
