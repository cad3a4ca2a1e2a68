/*
 * Shows one Google Tasks Task with its title, due time, due date and completion state for the
 * TaskBaseBinding layout. bind fills the observables and resets the clicked flag; a row click sets
 * that flag and calls the listener, so the row accepts one click per bind.
 */
package com.calnodex.edgeaction.adapter.holder;

import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.calnodex.edgeaction.adapter2.ItemAdapter;
import com.calnodex.edgeaction.adapter.OnItemClickListener;
import com.calnodex.edgeaction.binding2.TaskBaseBinding;
import com.google.api.client.util.DateTime;
import com.google.api.services.tasks.model.Task;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class TaskViewHolder extends ItemAdapter.BaseViewHolder {
    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<String> dueTime = new ObservableField<>();
    public ObservableField<String> dueDate = new ObservableField<>();
    public ObservableField<Boolean> completed = new ObservableField<>();
    public ObservableField<Boolean> clicked = new ObservableField<>();
    private final TaskBaseBinding binding;

    public TaskViewHolder(ItemAdapter adapter, View itemView, ViewDataBinding binding) {
        super(adapter, itemView, binding);
        this.binding = (TaskBaseBinding) binding;
        this.binding.setViewModel(this);
    }

    /**
     * Parses the RFC 3339 due string and prints it in UTC; a task with no due value gives null for
     * both due fields.
     */
    private String formatDue(Task task, String format) {
        DateTime due = task.getDue() == null ? null : DateTime.parseRfc3339(task.getDue());
        if (due == null) {
            return null;
        }

        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // UTC keeps the stored value as written: a due of midnight UTC prints as 00:00 on its own
        // day, not shifted by the device zone.
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(new Date(due.getValue()));
    }

    @Override
    public void setClickListener(OnItemClickListener listener) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Further clicks are dropped until the next bind sets clicked back to false.
                if (listener != null && !clicked.get()) {
                    clicked.set(true);
                    listener.onItemClick(getAdapterPosition(), TaskViewHolder.this, getItemId());
                }
            }
        });
    }

    @Override
    public void bind(Object t, int position) {
        if (t instanceof Task) {
            Task task = (Task) t;
            clicked.set(false);
            title.set(task.getTitle());
            dueTime.set(formatDue(task, "HH:mm"));
            dueDate.set(formatDue(task, "dd/MM/yyyy"));
            // Only the exact status text "completed" counts as done; any other status binds false.
            completed.set(task.getStatus().equals("completed"));
        }
    }
}
