/*
 * Helpers the Robolectric tests share to drive the app as a process and a user would. They
 * overwrite static fields by reflection to start a new process or database. They read overlay
 * windows from the shadow WindowManager and search view trees by type or text. Every wait for
 * off-main-thread work runs the same bounded loop: idle the main looper, check, sleep 10 ms, at
 * most 500 rounds, which is about five seconds of sleep.
 */
package com.calnodex.edgeaction;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.calnodex.edgeaction.database.AppDatabase;
import com.calnodex.edgeaction.database.repository.ItemRepository;
import com.calnodex.edgeaction.factory.WidgetFactory;
import com.calnodex.edgeaction.test.EdgePanelView;
import com.calnodex.edgeaction.feature.EdgeFeature;
import com.calnodex.edgeaction.util.AppUtils;

import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/** What the tests share: a new process's state, the database's writes, panels as the panel host builds them, and what screens show. */
final class PanelScreen {
    private PanelScreen() {
    }

    /**
     * Reflection bypasses private access; pass null as target for a static field. Only fields
     * declared by the class itself are found, and an unknown name throws NoSuchFieldException.
     */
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

    /** The database and its repository are process singletons: each test starts with a new one. */
    static void resetDatabase() throws Exception {
        Field db = AppDatabase.class.getDeclaredField("instance");
        db.setAccessible(true);
        // A null instance means no database was opened in this process, so nothing is closed and
        // the field is left alone.
        AppDatabase database = (AppDatabase) db.get(null);
        if (database != null) {
            database.close();
            db.set(null, null);
        }
        // The repository singleton is cleared whether or not a database existed.
        reset(ItemRepository.class, "instance", null, null);
    }

    /** The overlay windows the app has added, oldest first. */
    static List<View> windows() {
        WindowManager windowManager = (WindowManager) App.getAppContext().getSystemService(Context.WINDOW_SERVICE);
        ShadowWindowManagerImpl shadow = Shadow.extract(windowManager);
        return shadow.getViews();
    }

    /**
     * Returns the first window, and so the oldest, that is an instance of the type, subclasses
     * included, or null.
     */
    static <T extends View> T window(Class<T> type) {
        for (View view : windows()) {
            if (type.isInstance(view)) {
                return type.cast(view);
            }
        }
        return null;
    }

    /**
     * The class must be exactly View, so subclasses such as EdgePanelView are skipped; returns
     * null when there is no such window.
     */
    static View handle() {
        for (View view : windows()) {
            if (view.getClass() == View.class) {
                return view;
            }
        }
        return null;
    }

    static MotionEvent touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now; the trailing 0 is the meta state, so no modifier
        // keys are held.
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

    /** Swipes inward from the handle on the right edge and waits for the panels to load. */
    static EdgePanelView swipeHandle(int panels) throws InterruptedException {
        View handle = handle();
        // The gesture goes from x 1070 to x 900 at y 900, a 170-pixel drag leftward, dispatched in
        // DOWN, MOVE, UP order. A missing handle window gives a NullPointerException here.
        handle.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 1070, 900));
        handle.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 900, 900));
        handle.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 900, 900));
        EdgePanelView host = window(EdgePanelView.class);
        assertNotNull(host);
        ViewGroup edges = host.findViewById(R.id.edgeLayout);
        // The loop stops once the edge layout has the requested child count, otherwise after 500
        // rounds; the assertion below then reports the real count.
        for (int i = 0; i < 500 && edges.getChildCount() < panels; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(panels, edges.getChildCount());
        return host;
    }

    /** Idles until the list shows the rows of every panel (the database loads off the main thread). */
    static RecyclerView edgeList(Activity main) throws InterruptedException {
        RecyclerView list = main.findViewById(R.id.rvEdge);
        // Waits for at least 20 adapter items but returns the list even on timeout, so callers
        // assert the count themselves.
        for (int i = 0; i < 500 && list.getAdapter().getItemCount() < 20; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        return list;
    }

    /** Observes until the value passes the check (Room and the repository write off the main thread). */
    static <T> T await(LiveData<T> live, Predicate<T> check) throws InterruptedException {
        AtomicReference<T> last = new AtomicReference<>();
        // The observer keeps only the latest value, so emissions between two checks are
        // overwritten. A null value never passes the check.
        Observer<T> observer = last::set;
        live.observeForever(observer);
        try {
            for (int i = 0; i < 500; i++) {
                shadowOf(getMainLooper()).idle();
                T value = last.get();
                if (value != null && check.test(value)) {
                    return value;
                }
                Thread.sleep(10);
            }
            throw new AssertionError("value never matched, last: " + last.get());
        } finally {
            // The observer is removed in every outcome, including the timeout's AssertionError.
            live.removeObserver(observer);
        }
    }

    /** Builds the panel of the type through WidgetFactory and shows it in a window (its bindings apply while attached). */
    static EdgeFeature openPanel(int type, FrameLayout host) {
        EdgeFeature feature = WidgetFactory.createWidget(type);
        // The panel view is created with the host as parent and added to it before the host
        // becomes the activity's content, so the view is attached to a window when the looper
        // idles.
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
        // This checks once more after the loop, so a timeout fails the test instead of returning
        // quietly.
        assertTrue(shown.getAsBoolean());
    }

    /** The texts the view shows, in order, each followed by '|' (hidden parts left out). */
    static String shown(View view) {
        // A GONE or INVISIBLE view adds nothing, and neither do its children, because the
        // recursion stops here.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        if (view instanceof TextView) {
            // Buttons extend TextView, so their labels count too. Example: a visible layout with
            // TextViews "A" and an invisible "B" yields "A|".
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
        // The first match in traversal order is taken; when nothing matches, get(0) throws
        // IndexOutOfBoundsException.
        View view = found.get(0);
        // The loop climbs parents to the first view with a click listener, so matching a label
        // clicks the row or button that holds it.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** The views of the type under the view, itself included, in order. */
    static <T extends View> List<T> all(View view, Class<T> type) {
        // Depth first, parent before children; hidden views are included, unlike in shown().
        List<T> found = new ArrayList<>();
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(all(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return found;
    }

    /** The first view under root whose text is the given one, or null. */
    static View withText(View root, String text) {
        for (TextView view : all(root, TextView.class)) {
            // contentEquals compares characters with any CharSequence, so styled text still
            // matches, but only on the full text.
            if (text.contentEquals(view.getText())) {
                return view;
            }
        }
        return null;
    }
}
