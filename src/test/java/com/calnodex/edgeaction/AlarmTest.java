/*
 * Runs the alarm feature end to end under Robolectric: alarms stored through RecordViewModel, the
 * edge panel and settings list that show them, the add and edit form in AddAlarmActivity,
 * AlarmScheduler's scheduling and cancelling as seen in the shadow AlarmManager, and the ringing
 * AlarmActivity with its dismiss and snooze. Database work finishes off the main thread, so the
 * tests poll: they idle the main looper and sleep 10 ms, a bounded number of times, until a view
 * or value appears. Expected trigger times come from millis in the system zone and are compared
 * with the scheduled time cut to whole seconds.
 */
package com.calnodex.edgeaction;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.calnodex.edgeaction.PanelScreen.await;
import static com.calnodex.edgeaction.PanelScreen.resetDatabase;
import static com.calnodex.edgeaction.PanelScreen.withText;

import android.app.AlarmManager;
import android.app.Application;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.SeekBar;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calnodex.edgeaction.alarm.setting.AlarmScheduler;
import com.calnodex.edgeaction.database.entity.Alarm;
import com.calnodex.edgeaction.database.repository.ItemRepository;
import com.calnodex.edgeaction.database.viewmodel.RecordViewModel;
import com.calnodex.edgeaction.manager.DataManager;
import com.calnodex.edgeaction.ui.edge_setting_alarm.add_alarm.AddAlarmActivity;
import com.calnodex.edgeaction.ui.edge_setting_alarm.alarm_activity.AlarmActivity;
import com.calnodex.edgeaction.ui.setting.EdgeSettingScene;
import com.calnodex.edgeaction.ui.shopping.ShoppingViewModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.temporal.ChronoUnit;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class AlarmTest {

    /** The database and its repository are process singletons: each test starts with a new one. */
    @After
    public void tearDown() throws Exception {
        resetDatabase();
    }

    private static Application app() {
        // Robolectric's application; its AlarmManager is the one read by alarmManager, while some
        // tests schedule through an activity's own alarm manager instead.
        return RuntimeEnvironment.getApplication();
    }

    private static RecordViewModel records() {
        // A new view model on each call; all of them reach the one repository and database that
        // tearDown resets.
        return new RecordViewModel(App.getInstance());
    }

    private static ShadowAlarmManager alarmManager() {
        // The shadow records alarms instead of delivering them, so tests read back trigger time,
        // type and the PendingIntent from it.
        return shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
    }

    private static long millis(LocalDate date, LocalTime time) {
        // Epoch milliseconds of the local date and time in the default zone, the unit AlarmManager
        // trigger times use; 06:30 on a date becomes that instant counted from 1970.
        return LocalDateTime.of(date, time).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** A stored alarm ringing at 06:30 on today's week day only, labelled "wake". */
    private static Alarm storeAlarm() throws InterruptedException {
        // Days are toggled by ISO day-of-week value, 1 for Monday to 7 for Sunday, so only today's
        // day is added here.
        Alarm alarm = Alarm.createDefault();
        alarm.time = LocalTime.of(6, 30);
        alarm.label = "wake";
        alarm.toggleDay(LocalDate.now().getDayOfWeek().getValue());
        // The insert callback hands back the new row id, possibly on another thread, so it is kept
        // in an AtomicReference.
        AtomicReference<Object> id = new AtomicReference<>();
        records().insertRecordWithCallback(alarm, id::set);
        // Waits until the list holds exactly one row and the id has arrived; this relies on the
        // database being empty at the start.
        await(records().getAllRecords(), v -> v.size() == 1 && id.get() != null);
        // The id arrives as an Object; it is unboxed into alarm.id so later intents and scheduling
        // carry the stored id.
        alarm.id = (Long) id.get();
        return alarm;
    }

    private static RecyclerView layOut(RecyclerView list) {
        // Exact 480 by 800 px specs plus a layout pass make the RecyclerView bind and attach its
        // rows; without them getChildCount stays 0 even when the adapter has items.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    @Test
    public void boughtAlarmEdgeListsStoredAlarmsAndItsAddButtonOpensTheForm() throws Exception {
        // Loads the stored edges so ItemRepository can answer for edge 26, which stays off until
        // the sku_alarm purchase below.
        DataManager.getInstance().load();
        assertFalse(ItemRepository.getInstance().isEnabled(26));
        new ShoppingViewModel().markPurchased("sku_alarm");
        assertTrue(ItemRepository.getInstance().isEnabled(26));
        storeAlarm();

        // the panel host builds the edge's panel in its window, where it binds
        PanelHost panel = new PanelHost(26);
        View root = panel.main();
        // Child 0 of the panel root is the alarm list; child 2 is the add button clicked further
        // down.
        RecyclerView list = (RecyclerView) ((ViewGroup) root).getChildAt(0);
        // Up to 100 rounds of looper work and 10 ms sleeps, until the adapter has bound the stored
        // alarm.
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        layOut(list);
        assertEquals(1, list.getChildCount());
        assertTrue(withText(list.getChildAt(0), "wake") != null);
        // The row shows the time as hours and minutes, so 06:30 is matched as text.
        assertTrue(withText(list.getChildAt(0), "06:30") != null);

        ((ViewGroup) root).getChildAt(2).performClick();
        // The add button starts AddAlarmActivity through the application, where the shadow records
        // it.
        Intent started = shadowOf(app()).getNextStartedActivity();
        assertEquals(AddAlarmActivity.class.getName(), started.getComponent().getClassName());
        // Releases the panel's feature before tearDown resets the database it observes.
        panel.feature.dispose();
    }

    @Test
    public void addedAlarmIsStoredAndScheduledForItsNextWeekDay() throws Exception {
        // setup runs create, start and resume; the idle lets the form's fragments attach before
        // views are looked up.
        ActivityController<AddAlarmActivity> controller = Robolectric.buildActivity(AddAlarmActivity.class).setup();
        shadowOf(getMainLooper()).idle();
        View form = controller.get().findViewById(R.id.container);
        LocalDate today = LocalDate.now();
        // Short name of tomorrow's week day in the default locale, the same text the form's day
        // toggle shows, so it can be clicked by text.
        String tomorrow = today.plusDays(1).getDayOfWeek()
                .getDisplayName(org.threeten.bp.format.TextStyle.SHORT, java.util.Locale.getDefault());

        // the snooze row opens the snooze sheet, still there once the screen is recreated, as on rotation:
        // every 10 minutes
        ((View) withText(form, "Snooze").getParent().getParent()).performClick();
        shadowOf(getMainLooper()).idle();
        // recreate destroys the activity and builds a new one, so the form must be looked up
        // again; views of the old instance are detached.
        controller.recreate();
        shadowOf(getMainLooper()).idle();
        form = controller.get().findViewById(R.id.container);
        // The sheet is the first child fragment of the first top-level fragment, restored by the
        // fragment manager after recreation.
        DialogFragment sheet = (DialogFragment) controller.get().getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().getFragments().get(0);
        ((RadioButton) withText(sheet.getView(), "10 minutes")).setChecked(true);
        // Dismissing the sheet is what hands the chosen interval back to the form.
        sheet.dismiss();
        shadowOf(getMainLooper()).idle();
        // the time text opens a time picker: 05:15, on tomorrow's week day
        View time = withText(form, LocalTime.of(LocalTime.now().getHour(), 0).plusHours(1).toString());
        time.performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Sets the picker to 05:15 before its positive button confirms it into the form.
        picker.updateTime(5, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        withText(form, tomorrow).performClick();
        withText(form, "Save").performClick();

        // Saving writes through the database off the main thread, hence the wait for exactly one
        // stored row.
        List<Alarm> stored = await(records().getAllRecords(), v -> v.size() == 1);
        Alarm alarm = stored.get(0);
        assertEquals(LocalTime.of(5, 15), alarm.time);
        assertEquals(10, alarm.snooze.interval);
        assertTrue(alarm.isDayEnabled(today.plusDays(1).getDayOfWeek().getValue()));
        // A successful save finishes the form.
        assertTrue(controller.get().isFinishing());
        // the form schedules through its own screen's alarm manager
        ShadowAlarmManager alarms = shadowOf((AlarmManager) controller.get().getSystemService(Context.ALARM_SERVICE));
        // The form may schedule after the save completes, so this polls up to 100 rounds for the
        // first scheduled alarm.
        for (int i = 0; i < 100 && alarms.peekNextScheduledAlarm() == null; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Dividing then multiplying by 1000 drops milliseconds, e.g. 1700000000123 becomes
        // 1700000000000, so only the second is compared with 05:15 on tomorrow's date.
        assertEquals(millis(today.plusDays(1), alarm.time), alarms.peekNextScheduledAlarm().getTriggerAtMs() / 1000 * 1000);
    }

    /**
     * A device without alarm sounds: the ringtone sheet opens empty and the alarm keeps its sound; its
     * volume, moved once the screen is recreated, is the alarm's.
     */
    @Test
    public void ringtoneSheetOpensWithNoAlarmSoundsOnTheDevice() throws Exception {
        ActivityController<AddAlarmActivity> controller = Robolectric.buildActivity(AddAlarmActivity.class).setup();
        shadowOf(getMainLooper()).idle();
        View form = controller.get().findViewById(R.id.container);
        ((View) withText(form, "Ringtone").getParent().getParent()).performClick();
        shadowOf(getMainLooper()).idle();
        // recreated, as on rotation, the screen shows the sheet again
        controller.recreate();
        form = controller.get().findViewById(R.id.container);
        // A fixed 50 rounds with no condition, time for the recreated screen to show its sheet
        // again.
        for (int i = 0; i < 50; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        DialogFragment sheet = (DialogFragment) controller.get().getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().getFragments().get(0);
        assertTrue(sheet.getDialog().isShowing());
        ((SeekBar) ((ViewGroup) sheet.getView()).getChildAt(2)).setProgress(40);
        sheet.dismiss();
        shadowOf(getMainLooper()).idle();
        withText(form, "Save").performClick();

        Alarm stored = await(records().getAllRecords(), v -> v.size() == 1).get(0);
        // With no alarm sounds to choose from, the stored uri stays the default alarm's.
        assertEquals(Alarm.createDefault().sound.uri, stored.sound.uri);
        // A volume of 40 is stored as is; AlarmSound.getVolume turns it into 0.4f for playback.
        assertEquals(40, stored.sound.volume);
    }

    @Test
    public void firedAlarmOpensTheRingingScreenForItsId() throws Exception {
        Application app = app();
        Alarm alarm = Alarm.createDefault();
        alarm.id = 42;
        AlarmScheduler.scheduleAlarm(app, alarm);
        // operation is the PendingIntent the scheduler registered; send fires it as the system
        // would at the trigger time.
        alarmManager().peekNextScheduledAlarm().operation.send();
        shadowOf(getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(AlarmActivity.class.getName(), started.getComponent().getClassName());
        // The -1 default would show up if the id extra were missing, so 42 proves the fired intent
        // carried the alarm's id.
        assertEquals(42L, started.getLongExtra("key_alarm_id", -1L));
    }

    @Test
    public void ringingScreenRingsAndDismissLeavesTheNextWeekScheduled() throws Exception {
        Alarm alarm = storeAlarm();
        // the media player knows the alarm's sound, as a device's media store would
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app(), alarm.sound.getUri()), new ShadowMediaPlayer.MediaInfo(60000, 0));
        Intent intent = new Intent(app(), AlarmActivity.class).putExtra("key_alarm_id", alarm.id);
        ActivityController<AlarmActivity> controller = Robolectric.buildActivity(AlarmActivity.class, intent).setup();
        AlarmActivity activity = controller.get();
        // The screen loads its alarm by id asynchronously; until then getAlarm is null.
        for (int i = 0; i < 100 && activity.bindingModel.getAlarm() == null; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(getMainLooper()).idle();
        View root = activity.findViewById(android.R.id.content);
        assertTrue(withText(root, "wake") != null);
        // The ringing screen starts vibration as it shows the alarm.
        assertTrue(shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        LocalDate today = LocalDate.now();
        // Next ring of a today-only repeating alarm: today if 06:30 is still ahead, else the same
        // day next week, e.g. at 08:00 on a Monday it is next Monday 06:30.
        LocalDate next = LocalTime.now().isBefore(alarm.time) ? today : today.plusDays(7);
        assertEquals(millis(next, alarm.time), alarmManager().peekNextScheduledAlarm().getTriggerAtMs() / 1000 * 1000);

        withText(root, "Dismiss").performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // After dismiss exactly one alarm stays scheduled, the next weekly ring.
        assertEquals(1, alarmManager().getScheduledAlarms().size());
    }

    /** Within its snooze window (5 minutes, 3 times) the ringing screen offers a snooze, five minutes on. */
    @Test
    public void snoozeRingsAgainAfterItsInterval() throws Exception {
        Alarm alarm = Alarm.createDefault();
        // The alarm's time is the current minute, which puts the ringing screen inside the snooze
        // window the method comment describes.
        alarm.time = LocalTime.now().truncatedTo(ChronoUnit.MINUTES);
        // Sound is off, so no media info has to be registered for a player.
        alarm.sound.enabled = false;
        AtomicReference<Object> id = new AtomicReference<>();
        records().insertRecordWithCallback(alarm, id::set);
        await(records().getAllRecords(), v -> v.size() == 1 && id.get() != null);

        Intent intent = new Intent(app(), AlarmActivity.class).putExtra("key_alarm_id", (Long) id.get());
        AlarmActivity activity = Robolectric.buildActivity(AlarmActivity.class, intent).setup().get();
        for (int i = 0; i < 100 && activity.bindingModel.getAlarm() == null; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        View snooze = withText(activity.findViewById(android.R.id.content), "Snooze");
        assertEquals(View.VISIBLE, snooze.getVisibility());
        // Taken just before the click, so the measured delay can only be at most the real interval
        // plus the click's own time.
        long clicked = System.currentTimeMillis();
        snooze.performClick();
        shadowOf(getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        assertEquals(1, alarmManager().getScheduledAlarms().size());
        long due = alarmManager().peekNextScheduledAlarm().getTriggerAtMs() - clicked;
        // Accepts a delay above 4 minutes and at most 5 minutes plus 1 s; an exact 300000 ms delay
        // passes.
        assertTrue(due > 4 * 60000L && due <= 5 * 60000L + 1000L);
    }

    @Test
    public void settingsListEditsAndDeletesAnAlarmWithItsSchedule() throws Exception {
        Alarm alarm = storeAlarm();
        // Opens the settings screen for edge 26, the alarm edge whose list holds the stored alarm.
        Intent intent = new Intent(app(), EdgeSettingScene.class).putExtra("EDGE_ID_KEY", 26);
        EdgeSettingScene scene = Robolectric.buildActivity(EdgeSettingScene.class, intent).setup().get();
        // scheduled, as saving it did, through the screen's own alarm manager
        AlarmScheduler.scheduleAlarm(scene, alarm);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) scene.getSystemService(Context.ALARM_SERVICE));
        assertEquals(1, alarms.getScheduledAlarms().size());
        RecyclerView list = null;
        // The settings container and its list appear only once the fragment's view exists, so both
        // are searched for again on each round.
        for (int i = 0; i < 100 && (list == null || list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
            View container = scene.findViewById(R.id.setting_container);
            list = container == null ? null : findList(container);
        }
        layOut(list);
        View row = list.getChildAt(0);
        assertTrue(withText(row, "wake") != null);

        // The edit button opens the form with the alarm's id under extras_alarm_id.
        row.findViewById(R.id.btnEdit).performClick();
        Intent edit = shadowOf(app()).getNextStartedActivity();
        assertEquals(AddAlarmActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(alarm.id, edit.getLongExtra("extras_alarm_id", -1L));
        // the form shows the stored alarm; a new time saved there replaces it
        ActivityController<AddAlarmActivity> formController = Robolectric.buildActivity(AddAlarmActivity.class, edit).setup();
        // recreated, as on rotation, the screen still holds one form, of the stored alarm
        formController.recreate();
        AddAlarmActivity form = formController.get();
        View time = null;
        // Polls until the recreated form has loaded the stored alarm and shows 06:30.
        for (int i = 0; i < 100 && (time = withText(form.findViewById(R.id.container), "06:30")) == null; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("the recreated form shows the stored alarm", time != null);
        // One child means recreation left a single form, not a restored one plus a new one.
        assertEquals(1, ((ViewGroup) form.findViewById(R.id.container)).getChildCount());
        time.performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(7, 45);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        withText(form.findViewById(R.id.container), "Save").performClick();
        // One row at 07:45 shows the edit replaced the stored alarm rather than adding a second.
        await(records().getAllRecords(), v -> v.size() == 1 && v.get(0).time.equals(LocalTime.of(7, 45)));
        assertTrue(form.isFinishing());
        // Takes the form through pause, stop and destroy before going back to the list row.
        formController.pause().stop().destroy();

        // The row found before the edit is still attached, so its delete button acts on the same
        // alarm.
        row.findViewById(R.id.btnDelete).performClick();
        await(records().getAllRecords(), List::isEmpty);
        // Deleting the alarm also removes its schedule from the scene's alarm manager.
        assertNull(alarms.peekNextScheduledAlarm());
    }

    /**
     * Depth-first search returning the first RecyclerView in child order, or null when the tree
     * has none.
     */
    private static RecyclerView findList(View root) {
        if (root instanceof RecyclerView) {
            return (RecyclerView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A repeating alarm whose only day is today, at a time already past, rings a week from today. */
    @Test
    public void repeatingAlarmIsScheduledOnItsNextWeekDayAndCancelled() {
        Alarm alarm = Alarm.createDefault();
        alarm.id = 7;
        // Midnight has always passed today unless the clock reads exactly 00:00, so the next ring
        // of a today-only alarm is seven days on.
        alarm.time = LocalTime.MIDNIGHT;
        LocalDate today = LocalDate.now();
        alarm.toggleDay(today.getDayOfWeek().getValue());

        AlarmScheduler.scheduleAlarm(app(), alarm);
        ShadowAlarmManager.ScheduledAlarm scheduled = alarmManager().peekNextScheduledAlarm();
        assertEquals(millis(today.plusDays(7), alarm.time), scheduled.getTriggerAtMs() / 1000 * 1000);
        // RTC_WAKEUP counts wall-clock time and wakes the device, matching the epoch millis
        // expected above.
        assertEquals(AlarmManager.RTC_WAKEUP, scheduled.getType());

        AlarmScheduler.cancelAlarm(app(), alarm);
        // Cancelling with the same alarm removes the scheduled alarm, leaving none.
        assertNull(alarmManager().peekNextScheduledAlarm());
    }
}
