/*
 * Shows the stored alarms in a list and routes its add, edit and delete clicks. onCreateView
 * inflates the layout and creates both view models before subscribing to the click events, which
 * need those view models to exist. Each onResume fetches the records again and observes them once:
 * onAlarmsChanged pushes the list into the view model and unsubscribes, so database changes show
 * only on the next resume. Deletes therefore also edit the shown list directly.
 */
package com.calnodex.edgeaction.alarm.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.binding2.WidgetBinding;
import com.calnodex.edgeaction.database.entity.Alarm;
import com.calnodex.edgeaction.database.viewmodel.RecordViewModel;
import com.calnodex.edgeaction.ui.edge_setting_alarm.add_alarm.AddAlarmActivity;
import com.calnodex.edgeaction.ui.setting.EdgeSettingFragment;
import com.calnodex.edgeaction.util.AppUtils;

import java.util.List;

public class AlarmSettingFragment extends EdgeSettingFragment {
    private RecordViewModel alarmDatabaseModel;
    private WidgetBinding binding;
    private LiveData<List<Alarm>> alarmLiveData;
    private AlarmSettingViewModel viewModel;
    /**
     * Kept as one instance so removeObserver in onAlarmsChanged detaches exactly the observer
     * onResume attached.
     */
    private Observer<List<Alarm>> alarmObserver = list -> onAlarmsChanged(list);

    public AlarmSettingFragment() {
    }

    @Override
    public void saveSettings() {

    }

    @Override
    protected void onInitialize() {

    }

    @Override
    protected void onRelease() {

    }

    @Override
    public String getTitle() {
        return AppUtils.getString(R.string.sub_title_alarm_edge);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.frag_alarm_setting, container, false);
        initViewModel();
        bindEvents();
        return binding.getRoot(); // return root element
    }

    @Override
    public void onResume() {
        super.onResume();
        // view will now be updated when data live to viewmodel
        alarmLiveData = alarmDatabaseModel.getAllRecords();
        // alarmLiveData must be set before observing, since onAlarmsChanged detaches from this
        // field.
        alarmLiveData.observe(this, alarmObserver);
    }

    public void initViewModel() {
        viewModel = new AlarmSettingViewModel();
        alarmDatabaseModel = ViewModelProviders.of(this).get(RecordViewModel.class);

        binding.setItem(viewModel);
    }

    public void bindEvents() {
        viewModel.addClickEvent.observe(this, new AddClickObserver(this));
        viewModel.deleteClickEvent.observe(this, alarm -> {
            deleteAlarm(alarm);
        });
        viewModel.editClickEvent.observe(this, new AlarmEditObserver(this));
    }

    /**
     * The shown list drops the alarm first, because the observer is already gone once rows exist
     * and the database delete won't refresh it. Then the record is deleted and its pending
     * broadcast cancelled by the same id.
     */
    private void deleteAlarm(Alarm alarm) {
        viewModel.removeAlarm(alarm);
        alarmDatabaseModel.deleteRecord(alarm);
        // cancel alarm when delete
        AlarmScheduler.cancelAlarm(requireContext(), alarm);
    }

    /**
     * Static entry points let the observer classes reach the private click handlers.
     */
    public static void dispatchAddClick(AlarmSettingFragment fragment, Integer id) {
        fragment.onAddClick(id);
    }

    /**
     * Id 0 comes from the add button and opens AddAlarmActivity with no alarm id, for a new alarm;
     * other ids are ignored.
     */
    private void onAddClick(Integer id) {
        switch (id) {
            case 0: {

                Intent intent = new Intent(requireContext(), AddAlarmActivity.class);
                startActivity(intent);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Same screen as add, but with the alarm's id under "extras_alarm_id".
     */
    private void openEditAlarm(Alarm alarm) {
        Intent intent = new Intent(requireContext(), AddAlarmActivity.class);
        intent.putExtra("extras_alarm_id", alarm.id);
        startActivity(intent);
    }

    public static void dispatchEditClick(AlarmSettingFragment fragment, Alarm alarm) {
        fragment.openEditAlarm(alarm);
    }

    private void onAlarmsChanged(List<Alarm> alarms) {
        viewModel.setAlarms(alarms);
        // stop to update view, be sure view is not updated when user navigate to another screen
        alarmLiveData.removeObserver(alarmObserver);
    }


}
