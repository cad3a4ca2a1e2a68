/*
 * Form for creating or editing an alarm. onCreateView restores the alarm id from the arguments,
 * inflates the binding, creates an AlarmFormViewModel and observes its mode codes: 0 opens the
 * snooze dialog, 2 the ringtone dialog, and 1 saves. For an id above 0 the stored record is
 * observed and loaded into the form. Dialog choices come back through onSnoozeSelected and
 * onSoundChanged. Saving inserts or updates through RecordViewModel, schedules the alarm in the
 * callback and closes the activity.
 */
package com.calnodex.edgeaction.ui.edge_setting_alarm.add_alarm;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.alarm.setting.AlarmScheduler;
import com.calnodex.edgeaction.alarm.setting.snooze.SnoozeDialogFragment;
import com.calnodex.edgeaction.alarm.setting.snooze.SnoozeListener;
import com.calnodex.edgeaction.base.BaseFragment;
import com.calnodex.edgeaction.binding2.AddAlarmBinding;
import com.calnodex.edgeaction.database.entity.Alarm;
import com.calnodex.edgeaction.database.callback.DataCallback;
import com.calnodex.edgeaction.database.model.AlarmSound;
import com.calnodex.edgeaction.database.model.SettingState;
import com.calnodex.edgeaction.database.viewmodel.RecordViewModel;
import com.calnodex.edgeaction.ringtone.RingtoneDialog;
import com.calnodex.edgeaction.ringtone.SoundChangeListener;

public class AddAlarmFragment extends BaseFragment implements SnoozeListener, SoundChangeListener
{
    private AddAlarmBinding binding;
    private AlarmFormViewModel viewModel;
    private RecordViewModel alarmRepository;

    /**
     * Above 0 means an existing record is edited; 0, or the -1 default from the hosting activity,
     * means a new alarm.
     */
    private long alarmId;

    private void bindEntry(final Alarm alarm) {
        viewModel.setAlarm(alarm);
    }

    /**
     * These static bridges let the observer classes reach the private handlers.
     */
    public static void onEntryChanged(final AddAlarmFragment alarmEditFragment, final Alarm alarm) {
        alarmEditFragment.bindEntry(alarm);
    }

    public static void onModeChanged(final AddAlarmFragment alarmEditFragment, final Integer n) {
        alarmEditFragment.handleMode(n);
    }

    @Override
    protected void onInitialize()
    {

    }

    @Override
    protected void onRelease()
    {

    }

    public void initViewModel()
    {
        // A plain object built for each view rather than through ViewModelProviders, so it starts
        // from Alarm.createDefault every time the view is created.
        viewModel = new AlarmFormViewModel();
        alarmRepository = ViewModelProviders.of(this).get(RecordViewModel.class);
        // The layout calls into the form model, so it must be set on the binding before the view
        // is shown.
        this.binding.setViewModel(this.viewModel);
    }

    public void observeData()
    {
        this.viewModel.modeLiveData.observe(this, new ModeChangeObserver(this));
        // The record is observed only for a stored alarm; a new alarm keeps the default form
        // values.
        if (this.alarmId > 0L) {
            this.alarmRepository.getRecord(this.alarmId).observe(this, new EntryChangeObserver(this));
        }
    }

    /**
     * alarmId is also kept in arguments, so a fragment rebuilt by the system keeps it.
     */
    public static AddAlarmFragment newInstance(long alarmId) {
        AddAlarmFragment newInstance = new AddAlarmFragment();
        newInstance.alarmId = alarmId;
        final Bundle args = new Bundle();
        args.putLong("alarmId", alarmId);
        newInstance.setArguments(args);
        return newInstance;
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        if (this.getArguments() != null) {
            // The arguments take precedence, and the field serves only as the fallback when the
            // key is absent.
            this.alarmId = this.getArguments().getLong("alarmId", this.alarmId);
        }
        this.binding = DataBindingUtil.inflate(layoutInflater, R.layout.frag_alarm_add, viewGroup, false);
        initViewModel();
        observeData();
        return this.binding.getRoot();
    }

    @Override
    public void onSnoozeSelected(final SettingState setting) {
        this.viewModel.setSettingState(setting);
    }

    private void handleMode(final Integer n) {
        if (n == 0) {
            // Each dialog gets this fragment as its listener and the alarm's current value to
            // preselect.
            SnoozeDialogFragment.newInstance(this.viewModel.alarm.snooze, this).show(this.getChildFragmentManager(), "");
        }
        else if (n == 2) {
            RingtoneDialog.newInstance(this.viewModel.alarm.sound, this).show(this.getChildFragmentManager(), "");
        }
        else if (n == 1) {
            final Context context = this.getActivity();
            // This id check alone decides between update and insert.
            if (this.alarmId > 0L) {
                // For a stored alarm the record goes to updateRecordWithCallback; the callback
                // cancels the old schedule, then schedules again.
                this.alarmRepository.updateRecordWithCallback(this.viewModel.getAlarm(), new DataCallback() {
                    @Override
                    public void onResult(final Object o) {
                        final Alarm alarm = AddAlarmFragment.this.viewModel.getAlarm();
                        AlarmScheduler.cancelAlarm(context, alarm);
                        AlarmScheduler.scheduleAlarm(context, alarm);
                    }
                });
            }
            else {
                this.alarmRepository.insertRecordWithCallback(this.viewModel.getAlarm(), new DataCallback() {
                    @Override
                    public void onResult(final Object o) {
                        // The insert result is cast to Long as the new row id and put on the alarm
                        // before scheduling, so the schedule carries that id.
                        final long newId = (Long) o;
                        final Alarm alarm = AddAlarmFragment.this.viewModel.getAlarm();
                        alarm.id = newId;
                        AlarmScheduler.scheduleAlarm(context, alarm);
                    }
                });
            }
            // finish runs at once without waiting for the callbacks, which use the screen's
            // context taken before closing.
            this.getActivity().finish();
        }
    }

    @Override
    public void onSoundChanged(final AlarmSound alarmSound) {
        this.viewModel.setAlarmSound(alarmSound);
    }
}
