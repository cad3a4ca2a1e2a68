/*
 * Stores one alarm row and derives its defaults and display text. createDefault fills every field
 * for a new row; isDayEnabled and toggleDay read and flip single bits of repeatDays, and
 * getSummaryText builds the date or the day list from those same bits.
 */
package com.calnodex.edgeaction.database.entity;

import android.media.RingtoneManager;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.calnodex.edgeaction.database.model.AlarmSound;
import com.calnodex.edgeaction.database.model.SettingState;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalTime;
import org.threeten.bp.format.TextStyle;

import java.util.Locale;

/**
 * One alarm of table_alarm. repeatDays holds one bit per week day (bit 1 Monday to bit 7 Sunday,
 * as DayOfWeek numbers them); 0 means the alarm rings once, on its date.
 */
@Entity(tableName = "table_alarm")
public class Alarm {
    /**
     * Left 0 on a new alarm, which Room treats as unset and replaces with a generated id on
     * insert.
     */
    @PrimaryKey(autoGenerate = true)
    public long id;
    public LocalTime time;
    public LocalDate date;
    @ColumnInfo(name = "enable")
    public boolean enabled;
    @ColumnInfo(name = "name")
    public String label;
    @ColumnInfo(name = "hasVibrate")
    public boolean vibrate;
    @ColumnInfo(name = "weekDays")
    public int repeatDays;
    public SettingState snooze;
    public AlarmSound sound;

    /**
     * A new enabled alarm for the next full hour today, ringing once, with the default alarm sound
     * and a 5 minute snooze repeated 3 times.
     */
    public static Alarm createDefault() {
        Alarm alarm = new Alarm();
        // Example: at 14:37 the hour is 14, giving 14:00 and then 15:00.
        alarm.time = LocalTime.of(LocalTime.now().getHour(), 0).plusHours(1);
        alarm.date = LocalDate.now();
        alarm.enabled = true;
        alarm.label = "";
        alarm.vibrate = true;
        alarm.snooze = new SettingState(true, 5, 3);
        alarm.sound = new AlarmSound(null, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM).toString(), 100, true);
        return alarm;
    }

    public boolean isDayEnabled(int dayOfWeek) {
        // dayOfWeek is expected in 1..7; with Monday and Wednesday set, repeatDays is 2 | 8 = 10,
        // and isDayEnabled(3) tests bit 8.
        return (repeatDays & (1 << dayOfWeek)) != 0;
    }

    public void toggleDay(int dayOfWeek) {
        // XOR flips one bit, so toggling a day twice restores it; clearing every day makes the
        // alarm one-time.
        repeatDays ^= 1 << dayOfWeek;
    }

    public String getLabel() {
        return label;
    }

    /**
     * The date for a one-time alarm, else the short names of its week days, e.g. "Mon, Wed".
     */
    public String getSummaryText() {
        if (repeatDays == 0) {
            return date == null ? "" : date.toString();
        }
        StringBuilder days = new StringBuilder();
        // Counting from 1 lists days Monday first and never reads bit 0.
        for (int day = 1; day <= 7; day++) {
            if (isDayEnabled(day)) {
                if (days.length() > 0) {
                    days.append(", ");
                }
                days.append(DayOfWeek.of(day).getDisplayName(TextStyle.SHORT, Locale.getDefault()));
            }
        }
        return days.toString();
    }
}
