/*
 * Turns an Alarm into AlarmManager wake-ups that broadcast to AlarmReceiver with the alarm id
 * under "key_alarm_id". scheduleAlarm picks the date through nextAlarmDate and converts it with
 * toCalendar. scheduleSnooze checks shouldSnooze and sets a wake-up one snooze interval from now,
 * and cancelAlarm removes the pending one. All three build the PendingIntent from the same
 * receiver, with the id cast to int as request code, so a snooze replaces a pending alarm of that
 * id and one cancel removes either.
 */
package com.calnodex.edgeaction.alarm.setting;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.AlarmManagerCompat;

import com.calnodex.edgeaction.database.entity.Alarm;
import com.calnodex.edgeaction.database.model.SettingState;
import com.calnodex.edgeaction.receiver.AlarmReceiver;
import com.calnodex.edgeaction.util.Logger;

import org.threeten.bp.Duration;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;

import java.util.Calendar;

public class AlarmScheduler {
    /**
     * Null if either part is null; seconds are set but milliseconds keep the value from
     * getInstance, in the default time zone.
     */
    private static Calendar toCalendar(LocalDate alarmDate, LocalTime alarmTime) {
        if (alarmDate == null || alarmTime == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.set(1, alarmDate.getYear());
        // Calendar months start at 0, so March (3) is stored as 2.
        calendar.set(2, alarmDate.getMonthValue() - 1);
        calendar.set(5, alarmDate.getDayOfMonth());
        calendar.set(11, alarmTime.getHour());
        calendar.set(12, alarmTime.getMinute());
        calendar.set(13, alarmTime.getSecond());
        return calendar;
    }

    /**
     * A null alarm or snooze turned off gives false; with snooze on, a negative repeatCount gives
     * true. Otherwise the absolute gap in minutes between currentTime and the alarm time is
     * divided by the interval: interval 5, repeatCount 3 and 12 minutes give 2 < 3, so true; 15
     * minutes gives 3, so false.
     */
    public static boolean shouldSnooze(LocalTime currentTime, Alarm alarm) {
        if (alarm == null) {
            return false;
        }
        LocalTime alarmTime = alarm.time;
        if (currentTime.isAfter(alarmTime)) {
            currentTime = currentTime.plusHours(24L);
        }
        long minutesDiff = Duration.between(currentTime, alarmTime).abs().toMinutes();
        SettingState snooze = alarm.snooze;
        if (alarm.snooze.enabled) {
            // a negative repeat count means the snooze may repeat without limit
            return snooze.repeatCount < 0 || minutesDiff / snooze.interval < snooze.repeatCount;
        }
        return false;
    }

    /**
     * A repeatDays of 0 returns the stored one-shot date. Otherwise seven ISO weekdays are tried,
     * from today if today's alarm time is still ahead, else from tomorrow; the first day
     * isDayEnabled accepts wins, and null means none did. On a Friday (5) past the time with only
     * Monday on, it tries 6, 7 and 8 and returns today plus 3.
     */
    private static LocalDate nextAlarmDate(Alarm alarm) {
        if (alarm.repeatDays == 0) {
            return alarm.date;
        }
        LocalDate today = LocalDate.now();
        LocalTime time = alarm.time;
        LocalDateTime alarmTime = LocalDateTime.of(today, time);
        LocalDateTime now = LocalDateTime.now();
        int weekDay = today.getDayOfWeek().getValue();
        int day;
        int startDay = day = alarmTime.isAfter(now) ? weekDay : weekDay + 1;
        while (true) {
            if (day >= startDay + 7) {
                day = -1;
                break;
            }
            // Maps 8 to 14 back onto 1 to 7.
            if (alarm.isDayEnabled((day - 1) % 7 + 1)) {
                break;
            }
            day++;
        }
        if (day == -1) {
            return null;
        }
        // Turns the found day into an offset from today; days past the week's end count on (8 is the
        // next Monday).
        LocalDate date = today.plusDays((long) (day - weekDay));
        Logger.logInfo("Next alarm date is " + date + " at " + time);
        return date;
    }

    public static void scheduleSnooze(Context context, LocalTime currentTime, Alarm alarm) {
        long alarmId = alarm.id;
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.putExtra("key_alarm_id", alarmId);
        PendingIntent pi = PendingIntent.getBroadcast(context, (int) alarmId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        LocalTime time = LocalTime.now();
        Calendar calendar = toCalendar(LocalDate.now(), time);
        if (shouldSnooze(currentTime, alarm)) {
            // Counts from the wall clock now, not from currentTime: interval 5 fires five minutes
            // later.
            long nextTimeInMillis = calendar.getTimeInMillis() + alarm.snooze.interval * 60L * 1000L;
            AlarmManagerCompat.setExactAndAllowWhileIdle(am, AlarmManager.RTC_WAKEUP, nextTimeInMillis, pi);
        }
    }

    public static void scheduleAlarm(Context context, Alarm alarm) {
        long alarmId = alarm.id;
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.addFlags(268435456);
        intent.putExtra("key_alarm_id", alarmId);
        PendingIntent pi = PendingIntent.getBroadcast(context, (int) alarmId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        LocalTime time = alarm.time;
        LocalDate date = nextAlarmDate(alarm);
        // With no enabled day nothing new is scheduled.
        if (date == null) {
            return;
        }
        Calendar calendar = toCalendar(date, time);
        AlarmManagerCompat.setExactAndAllowWhileIdle(am, AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pi);
    }

    public static void cancelAlarm(Context context, Alarm alarm) {
        long alarmId = alarm.id;
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.putExtra("key_alarm_id", alarmId);
        PendingIntent pi = PendingIntent.getBroadcast(context, (int) alarmId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        am.cancel(pi);
    }
}
