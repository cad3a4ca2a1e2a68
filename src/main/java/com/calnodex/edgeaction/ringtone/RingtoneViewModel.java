/*
 * Backs the ringtone sheet. It keeps the listed ringtones and the AlarmSound being edited. List
 * clicks, the enable switch and the volume slider write straight into that AlarmSound, and
 * selection and volume are published through LiveData for the dialog to play. setSoundSetting must
 * be called before any of those handlers run.
 */
package com.calnodex.edgeaction.ringtone;

import android.widget.CompoundButton;
import android.widget.SeekBar;

import androidx.databinding.BaseObservable;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.calnodex.edgeaction.database.model.AlarmSound;
import com.calnodex.edgeaction.adapter.OnItemClickListener;
import com.calnodex.edgeaction.data2.UriLabel;
import com.calnodex.edgeaction.adapter2.ItemAdapter;

import java.util.ArrayList;
import java.util.List;

public class RingtoneViewModel extends BaseObservable implements OnItemClickListener {
    public ItemAdapter adapter;
    public List ringtones;
    public MutableLiveData<UriLabel> selectedRingtone = new MutableLiveData<>();
    public AlarmSound soundSetting;
    public MutableLiveData<Float> volumeLevel = new MutableLiveData<>();

    @Override
    public void onItemClick(int i, RecyclerView.ViewHolder viewHolder, long l) {
        // The position indexes ringtones, so this list must match the adapter's order.
        UriLabel rt = (UriLabel) this.ringtones.get(i);
        this.selectedRingtone.setValue(rt);
        // Label and URI string are stored on the shared setting, which the dialog reports on
        // dismiss.
        this.soundSetting.title = rt.label;
        this.soundSetting.uri = rt.uri.toString();
    }

    @Override
    public void onItemLongClick(int i, RecyclerView.ViewHolder viewHolder, long l) {
    }

    public void onEnabledChanged(CompoundButton b, boolean checked) {
        this.soundSetting.enabled = checked;
        notifyPropertyChanged(48);
    }

    public void onVolumeSeek(SeekBar s, int progress, boolean b) {
        // Stores the raw slider progress, then publishes the setting's derived volume, so playback
        // uses the same value that startRingtone reads.
        this.soundSetting.volume = progress;
        this.volumeLevel.setValue(Float.valueOf(this.soundSetting.getVolume()));
    }

    public RingtoneViewModel() {
        this.adapter = new ItemAdapter(48, true);
        this.adapter.setListener(this);
        this.ringtones = new ArrayList<>();
    }

    public void setSoundSetting(AlarmSound value) {
        this.soundSetting = value;
        notifyPropertyChanged(48);
    }

    public AlarmSound getSoundSetting() {
        return this.soundSetting;
    }

    public void setRingtones(List ringtones) {
        this.ringtones = ringtones;
        notifyPropertyChanged(49);
    }

    public List getRingtones() {
        return this.ringtones;
    }
}
