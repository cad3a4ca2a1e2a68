package com.calnodex.edgeaction;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.calnodex.edgeaction.alarm.setting.AlarmScheduler;
import com.calnodex.edgeaction.database.entity.Alarm;
import com.calnodex.edgeaction.receiver.AlarmReceiver;
import com.calnodex.edgeaction.ui.edge_setting_alarm.alarm_activity.AlarmActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;
import org.threeten.bp.ZoneId;

@RunWith(RobolectricTestRunner.class)
public class AlarmTest {

    private static ShadowAlarmManager alarmManager() {
        Application app = RuntimeEnvironment.getApplication();
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    private static long millis(LocalDate date, LocalTime time) {
        return LocalDateTime.of(date, time).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    @Test
    public void firedAlarmOpensTheRingingScreenForItsId() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(app, AlarmReceiver.class).putExtra("key_alarm_id", 42L));
        shadowOf(getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(AlarmActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(42L, started.getLongExtra("key_alarm_id", -1L));
    }

    /** A repeating alarm whose only day is today, at a time already past, rings a week from today. */
    @Test
    public void repeatingAlarmIsScheduledOnItsNextWeekDayAndCancelled() {
        Alarm alarm = Alarm.createDefault();
        alarm.id = 7;
        alarm.time = LocalTime.MIDNIGHT;
        LocalDate today = LocalDate.now();
        alarm.toggleDay(today.getDayOfWeek().getValue());
        Application app = RuntimeEnvironment.getApplication();

        AlarmScheduler.scheduleSnooze(app, alarm);
        ShadowAlarmManager.ScheduledAlarm scheduled = alarmManager().peekNextScheduledAlarm();
        assertEquals(millis(today.plusDays(7), alarm.time), scheduled.getTriggerAtMs() / 1000 * 1000);
        assertEquals(AlarmManager.RTC_WAKEUP, scheduled.getType());

        AlarmScheduler.cancelAlarm(app, alarm);
        assertNull(alarmManager().peekNextScheduledAlarm());
    }
}
