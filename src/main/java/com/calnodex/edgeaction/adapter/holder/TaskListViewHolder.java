/*
 * Shows one Google Tasks TaskList as a title and id for the GroupBinding layout, and tracks which
 * list is selected through the static selectedTaskListId. That shared value is copied from
 * AppSettings on each bind and again after each click, so every row can compare its own id with
 * the current selection.
 */
package com.calnodex.edgeaction.adapter.holder;

import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.calnodex.edgeaction.adapter2.ItemAdapter;
import com.calnodex.edgeaction.adapter.OnItemClickListener;
import com.calnodex.edgeaction.binding2.GroupBinding;
import com.calnodex.edgeaction.settings.AppSettings;
import com.calnodex.edgeaction.settings.AppSettingsManager;
import com.google.api.services.tasks.model.TaskList;

public class TaskListViewHolder extends ItemAdapter.BaseViewHolder {

    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<String> id = new ObservableField<>();

    private AppSettings account;
    /**
     * Static, so all holders share one value; a set from any row updates every row observing it.
     */
    public static ObservableField<String> selectedTaskListId = new ObservableField<>();
    GroupBinding binding;

    public TaskListViewHolder(ItemAdapter adapter, View itemView, ViewDataBinding binding) {
        super(adapter, itemView, binding);
        account = AppSettingsManager.getInstance();
        this.binding = (GroupBinding) binding;
        this.binding.setGroup(this);
    }

    @Override
    public void setClickListener(OnItemClickListener listener) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(getAdapterPosition(), TaskListViewHolder.this, getItemId());
                    // Read after onItemClick returns, so a task list id the listener stores in
                    // settings during the click is shown at once.
                    selectedTaskListId.set(account.getTaskList());
                }
            }
        });
    }

    @Override
    public void bind(Object t, int position) {
        if (t instanceof TaskList) {
            TaskList entry = (TaskList) t;
            title.set(entry.getTitle());
            id.set(entry.getId());
            selectedTaskListId.set(account.getTaskList());
        }
    }
}
