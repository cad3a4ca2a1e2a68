/*
 * Form state for one alarm, shared with the layout through data binding. Edits from switches,
 * pickers and day buttons write directly into the alarm object and notify the binding. Buttons
 * that need a screen action post a code on modeLiveData instead, 1 for save, 0 for snooze and 2
 * for ringtone, which the fragment observes. The alarm starts as Alarm.createDefault and is
 * replaced by setAlarm when a stored record loads.
 */
package com.calnodex.edgeaction.ui.edge_setting_alarm.add_alarm;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.text.Editable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.TimePicker;

import androidx.databinding.BaseObservable;
import androidx.lifecycle.MutableLiveData;

import com.calnodex.edgeaction.database.entity.Alarm;
import com.calnodex.edgeaction.database.model.AlarmSound;
import com.calnodex.edgeaction.database.model.SettingState;
import com.calnodex.edgeaction.external.custom_views.WeekDayView;

import java.util.Calendar;
import java.util.Date;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalTime;

@SuppressWarnings("WeakerAccess")
public class AlarmFormViewModel extends BaseObservable {
    /**
     * Codes are posted with setValue, so the click handlers that post them must run on the main
     * thread.
     */
    public MutableLiveData<Integer> modeLiveData = new MutableLiveData<>();

    public Alarm alarm = Alarm.createDefault();

    public void saveAlarm(View view) {
        modeLiveData.setValue(1);
    }

    public void pickSnooze(View view) {
        modeLiveData.setValue(0);
    }

    public void pickRingtone(View view) {
        modeLiveData.setValue(2);
    }

    public void onAlarmEnabledChanged(CompoundButton button, boolean checked) {
        alarm.enabled = checked;
        notifyPropertyChanged(1);
    }

    public void onSoundEnabledChanged(CompoundButton button, boolean checked) {
        alarm.sound.enabled = checked;
        notifyPropertyChanged(1);
    }

    public void onSnoozeEnabledChanged(CompoundButton button, boolean checked) {
        alarm.snooze.enabled = checked;
        notifyPropertyChanged(1);
    }

    public void setAlarm(Alarm newAlarm) {
        // The whole object is replaced, not merged, so form edits made before a stored record
        // arrives are dropped.
        alarm = newAlarm;
        notifyPropertyChanged(1);
    }

    public void setAlarmSound(AlarmSound sound) {
        alarm.sound = sound;
        notifyPropertyChanged(1);
    }

    public void setSettingState(SettingState state) {
        alarm.snooze = state;
        notifyPropertyChanged(1);
    }

    public void pickTime(View view) {
        Calendar calendar = Calendar.getInstance();
        // A 24-hour dialog preset to the current time; only a confirmed choice reaches setTime.
        TimePickerDialog timePickerDialog = new TimePickerDialog(view.getContext(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                LocalTime time = LocalTime.of(hourOfDay, minute);
                setTime(time);
            }
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
        timePickerDialog.show();
    }

    public void setTime(LocalTime time) {
        alarm.time = time;
        notifyPropertyChanged(1);
    }

    /**
     * Bound to the form's date button: picks the date of a one-time alarm.
     */
    public void pickDate(View view) {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                view.getContext(),
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                        // DatePicker counts months from 0, so 0 becomes January and 11 becomes
                        // December.
                        LocalDate date = LocalDate.of(year, month + 1, dayOfMonth);
                        setDate(date);
                    }
                },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        // Days before today cannot be picked.
        datePickerDialog.getDatePicker().setMinDate(new Date().getTime());
        datePickerDialog.show();
    }

    private void setDate(LocalDate date) {
        alarm.date = date;
        // Setting a date clears every repeat day, so the alarm becomes a one-time alarm.
        alarm.repeatDays = 0;
        notifyPropertyChanged(1);
    }

    public void onTitleChanged(Editable label) {
        // The binding is not notified here, so only the label text in the alarm changes.
        alarm.label = label.toString();
    }


    public Alarm getAlarm() {
        return alarm;
    }

    public void pickDay(View view) {
        if (view instanceof WeekDayView) {
            WeekDayView weekDayView = (WeekDayView) view;
            // The view and the alarm day are toggled separately; clicks from any other view type
            // are ignored.
            weekDayView.toggle();
            alarm.toggleDay(weekDayView.getDayOfWeek());
            notifyPropertyChanged(1);
        }
    }
}
