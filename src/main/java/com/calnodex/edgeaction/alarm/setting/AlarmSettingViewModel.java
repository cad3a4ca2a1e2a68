/*
 * Holds the alarm list and list adapter for the settings screen and turns clicks into LiveData
 * events that the fragment observes. The add button posts 0 on addClickEvent. A row's right icon
 * posts that row's Alarm on editClickEvent, and its left icon posts it on deleteClickEvent.
 */
package com.calnodex.edgeaction.alarm.setting;

import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.calnodex.edgeaction.adapter.OnItemClickListener;
import com.calnodex.edgeaction.database.entity.Alarm;
import com.calnodex.edgeaction.adapter2.ItemAdapter;
import com.calnodex.edgeaction.adapter.holder.ActionSwitchViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AlarmSettingViewModel extends BaseObservable implements OnItemClickListener {
    public MutableLiveData<Integer> addClickEvent = new MutableLiveData<>();
    public MutableLiveData<Alarm> editClickEvent = new MutableLiveData<>();
    public MutableLiveData<Alarm> deleteClickEvent = new MutableLiveData<>();

    public ItemAdapter adapter;
    /**
     * Indexed by adapter position in onItemClick, so it must stay in the same order as the rows
     * shown.
     */
    public List alarms;

    public AlarmSettingViewModel() {
        adapter = new ItemAdapter(47);
        adapter.setListener(this);
        alarms = new ArrayList();
    }

    public void onAddClick(View view) {
        addClickEvent.setValue(0);
    }

    public void removeAlarm(Alarm alarm) {
        // Removes by equals, so the Alarm passed must match an element of the list.
        alarms.remove(alarm);
        notifyPropertyChanged(2);
    }

    public void setAlarms(List alarms) {
        this.alarms = alarms;
        notifyPropertyChanged(2);
    }

    public List getAlarms() {
        return alarms;
    }

    @Override
    public void onItemClick(int position, RecyclerView.ViewHolder holder, long id) {
        // Rows must use ActionSwitchViewHolder or the cast throws; a click on any other view id
        // posts nothing.
        ActionSwitchViewHolder castHolder = (ActionSwitchViewHolder) holder;
        if (id == castHolder.binding.rightIcon.getId()) {
            editClickEvent.setValue((Alarm) alarms.get(position));
        } else if (id == castHolder.binding.leftIcon.getId()) {
            deleteClickEvent.setValue((Alarm) alarms.get(position));
        }
    }

    @Override
    public void onItemLongClick(int position, RecyclerView.ViewHolder holder, long id) {

    }


}
