/*
 * Full-screen alarm screen: on create it binds the layout, captures the current time, reads the
 * alarm id from the intent and observes both that alarm record and the button actions. When the
 * record arrives, a disabled alarm is rescheduled and the screen closes; otherwise the alarm is
 * shown, sound and vibration start and the next occurrence is scheduled. Dismiss and snooze clicks
 * come back through the binding model's action LiveData, and snooze is scheduled from the captured
 * time. Sound and vibration stop in onStop, so leaving the screen silences the alarm.
 */
package com.calnodex.edgeaction.ui.edge_setting_alarm.alarm_activity;

import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.binding2.AlarmBinding;
import com.calnodex.edgeaction.alarm.setting.AlarmScheduler;
import com.calnodex.edgeaction.database.entity.Alarm;
import com.calnodex.edgeaction.database.viewmodel.RecordViewModel;
import com.calnodex.edgeaction.util.IntentExtras;
import com.calnodex.edgeaction.util.Logger;

import org.threeten.bp.LocalTime;

public class AlarmActivity extends AppCompatActivity {

    /**
     * Supplies the LiveData for the alarm record looked up by id in observeData.
     */
    private RecordViewModel alarmViewModel;
    private AlarmBinding binding;
    /**
     * Set once in observeData, before any observer fires; both the snooze check and the snooze
     * schedule use it, so a snooze is timed from when the screen opened, not from the click.
     */
    private LocalTime currentTime;
    /**
     * Kept so onStop can stop it; stays null when the alarm's sound is off.
     */
    private Ringtone ringtone;
    public AlarmBindingModel bindingModel;

    private void stopRingtone() {
        // The null check covers alarms with sound disabled, where playRingtone never assigned a
        // ringtone.
        if (ringtone != null && ringtone.isPlaying()) {
            ringtone.stop();
        }
    }

    private void stopVibration() {
        Vibrator vibrator = ((Vibrator) getSystemService(VIBRATOR_SERVICE));
        // Without a vibrator service there is nothing to cancel.
        if (vibrator == null) return;
        vibrator.cancel();
    }

    private void showAlarm(Alarm alarm) {
        // A disabled alarm still gets its next occurrence scheduled, then the screen closes without
        // sound or vibration.
        if (!alarm.enabled) {
            Logger.logInfo("Alarm has been disabled. Just finish this activity");
            AlarmScheduler.scheduleAlarm(this, alarm);
            finish();
            return;
        }

        // The snooze button is shown only when the scheduler says another snooze is allowed at the
        // captured time.
        if (AlarmScheduler.shouldSnooze(currentTime, alarm)) {
            binding.button.setVisibility(View.VISIBLE);
        }
        bindingModel.setAlarm(alarm);

        playRingtone(alarm);
        startVibration(alarm);

        // The next occurrence is scheduled for every alarm that is shown.
        AlarmScheduler.scheduleAlarm(this, alarm);
    }

    public static void onActionChanged(AlarmActivity activity, Integer action) {
        activity.handleAction(action);
    }

    /**
     * Action 0 comes from dismiss and only closes. Action 1 comes from snooze and schedules a
     * snooze from the captured time before closing. Other values are ignored, and a null
     * action throws when it is unboxed.
     */
    private void handleAction(Integer action) {
        if (action == 0) {
            finish();
        } else if (action == 1) {
            AlarmScheduler.scheduleSnooze(this, currentTime, bindingModel.getAlarm());
            finish();
        }
    }

    public static void onAlarmChanged(AlarmActivity activity, Alarm alarm) {
        activity.showAlarm(alarm);
    }

    private void playRingtone(Alarm alarm) {


        if (alarm.sound.enabled) {
            ringtone = RingtoneManager.getRingtone(this, alarm.sound.getUri());
            // setLooping and setVolume exist only from API 28, so older devices play the ringtone
            // once at its default volume.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                ringtone.setLooping(true);
                ringtone.setVolume(alarm.sound.getVolume());
            }
            ringtone.play();
        }
    }

    private void startVibration(Alarm alarm) {

        if (alarm.vibrate) {
            Vibrator vibrator = ((Vibrator) getSystemService(VIBRATOR_SERVICE));
            if (vibrator == null) return;

            // Vibrates for 300000 ms, five minutes, unless onStop cancels it first.
            vibrator.vibrate(300000L);
        }
    }

    public void initViewModel() {
        alarmViewModel = ViewModelProviders.of(this).get(RecordViewModel.class);

        // Init BindingModel
        bindingModel = new AlarmBindingModel();
        binding.setItem(bindingModel);
    }

    /**
     * Must run after initViewModel, which creates alarmViewModel and bindingModel.
     */
    public void  observeData(){
        currentTime = LocalTime.now();
        // Without a "key_alarm_id" extra the id is -1.
        long alarmId = IntentExtras.getLongExtra(getIntent(), "key_alarm_id", -1L);

        // Both observers are tied to this activity's lifecycle, so they get values only while it
        // is started.
        alarmViewModel.getRecord(alarmId).observe(this, new AlarmDataObserver(this));
        bindingModel.actionLiveData.observe(this, new AlarmActionObserver(this));

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // These flags let the alarm show over the lock screen, wake the screen and keep it on
        // while the alarm is displayed.
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                        | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                        | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding must exist before initViewModel attaches bindingModel to it.
        binding = DataBindingUtil.setContentView(this, R.layout.scene_alarm);
        initViewModel();
        observeData();

    }

    @Override
    protected void onStop() {
        stopRingtone();
        stopVibration();
        super.onStop();
    }
}
