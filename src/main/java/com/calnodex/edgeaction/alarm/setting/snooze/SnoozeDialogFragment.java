/*
 * Bottom sheet for editing an alarm's snooze: on or off, interval and repeat count. Its view model
 * edits the SettingState in place, and the sheet hands that state to a SnoozeListener on confirm
 * and again on every dismissal. The radio buttons are built from paired resource arrays, text from
 * one and value from the other. Each value doubles as the button id, so a checked id is the value
 * itself.
 */
package com.calnodex.edgeaction.alarm.setting.snooze;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.databinding.DataBindingUtil;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.base.BaseBottomSheet;
import com.calnodex.edgeaction.binding2.RadioGroupsBinding;
import com.calnodex.edgeaction.database.model.SettingState;

public class SnoozeDialogFragment extends BaseBottomSheet {
    private SnoozeViewModel viewModel;
    private RadioGroupsBinding binding;

    private SettingState snoozeSetting;
    private SnoozeListener listener;

    /**
     * The setting is also kept in arguments, so a sheet rebuilt by the system keeps it.
     */
    public static SnoozeDialogFragment newInstance(SettingState snoozeSetting, SnoozeListener listener) {
        SnoozeDialogFragment dialogFragment = new SnoozeDialogFragment();
        dialogFragment.snoozeSetting = snoozeSetting;
        dialogFragment.listener = listener;
        Bundle args = new Bundle();
        args.putSerializable("snoozeSetting", snoozeSetting);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    /**
     * Lets SnoozeClickObserver reach the private confirm handler.
     */
    public static void dispatchConfirmClick(SnoozeDialogFragment dialog, Integer id) {
        dialog.onConfirmClick(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_snooze, container, false);
        if (snoozeSetting == null) {
            // rebuilt by the system: the listener is the form that opened the sheet
            snoozeSetting = (SettingState) getArguments().getSerializable("snoozeSetting");
            listener = (SnoozeListener) getParentFragment();
        }
        initViewModel();
        bindOptions();
        return binding.getRoot(); // return root element
    }

    private void initViewModel() {
        viewModel = new SnoozeViewModel();
        viewModel.setSnoozeSetting(snoozeSetting);
        binding.setSettingItem(viewModel);
    }

    private void bindOptions() {
        viewModel.confirmClickEvent.observe(this, new SnoozeClickObserver(this));
        // bind snooze interval
        String[] intervalTexts = getResources().getStringArray(R.array.snooze_interval);
        int[] intervalValues = getResources().getIntArray(R.array.snooze_interval_value);
        // Texts and values pair by index, so the values array must be at least as long as the
        // texts. The button matching the current interval starts checked; with no match, none is.
        for (int i = 0; i < intervalTexts.length; i++) {
            RadioButton rb = new RadioButton(requireContext());
            rb.setText(intervalTexts[i]);
            rb.setId(intervalValues[i]);
            binding.intervalGroup.addView(rb);
            if (rb.getId() == snoozeSetting.interval) {
                rb.setChecked(true);
            }
        }
        // bind snooze repeat
        String[] repeatText = getResources().getStringArray(R.array.snooze_repeat);
        int[] repeatValues = getResources().getIntArray(R.array.snooze_repeat_value);
        // Same pairing for the repeat count; its checked id becomes repeatCount directly.
        for (int i = 0; i < repeatText.length; i++) {
            RadioButton rb = new RadioButton(requireContext());
            rb.setText(repeatText[i]);
            rb.setId(repeatValues[i]);
            binding.repeatGroup.addView(rb);
            if (rb.getId() == snoozeSetting.repeatCount) {
                rb.setChecked(true);
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (listener != null)
            listener.onSnoozeSelected(viewModel.getSnoozeSetting());
        super.onDismiss(dialog);
    }

    /**
     * Id 0 is the confirm button. The listener is called here and again from onDismiss once
     * dismiss() closes the sheet, so it sees the setting twice; with no listener the sheet stays
     * open.
     */
    private void onConfirmClick(Integer id) {
        switch (id) {
            case 0:
                if (listener != null) {
                    listener.onSnoozeSelected(viewModel.getSnoozeSetting());
                    dismiss();
                }
                break;
            default:
                break;
        }
    }


}
