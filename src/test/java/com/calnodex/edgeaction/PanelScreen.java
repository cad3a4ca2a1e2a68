package com.calnodex.edgeaction;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calnodex.edgeaction.factory.WidgetFactory;
import com.calnodex.edgeaction.feature.EdgeFeature;
import com.calnodex.edgeaction.util.AppUtils;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/** Panels as the panel host builds them, and what they show (for the panel tests). */
final class PanelScreen {
    private PanelScreen() {
    }

    static void reset(Class<?> type, String name, Object target, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    /** Process statics read once per process: a new process sees this test's application. */
    static void newProcess(App app) throws Exception {
        reset(WidgetFactory.class, "context", null, app);
        reset(AppUtils.class, "appContext", null, app);
    }

    /** Builds the panel of the type through WidgetFactory and shows it in a window (its bindings apply while attached). */
    static EdgeFeature openPanel(int type, FrameLayout host) {
        EdgeFeature feature = WidgetFactory.createWidget(type);
        host.addView(feature.createView(host));
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(host);
        shadowOf(getMainLooper()).idle();
        return feature;
    }

    /** Runs the main looper until what is awaited has been shown (replies come on other threads). */
    static void waitFor(BooleanSupplier shown) throws InterruptedException {
        for (int i = 0; i < 500 && !shown.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(shown.getAsBoolean());
    }

    /** The texts the view shows, in order, each followed by '|' (hidden parts left out). */
    static String shown(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        if (view instanceof TextView) {
            sb.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(shown(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    /** Taps the control that carries the text or description, and lets the main looper run. */
    static void tap(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT | View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        View view = found.get(0);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }
}
