/*
 * Shows the task settings page by data-binding frag_task_setting to the shared GoogleTasksManager
 * instance. Each onCreateView inflates a fresh binding and hands it the manager. If the user is
 * signed in but no task lists are loaded yet, it also asks the manager to fetch them.
 */
package com.calnodex.edgeaction.ui.setting.task;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.binding2.CardBinding2;
import com.calnodex.edgeaction.y.task.GoogleTasksManager;
import com.calnodex.edgeaction.ui.setting.EdgeSettingFragment;
import com.calnodex.edgeaction.util.AppUtils;

public class TaskSettingFragment extends EdgeSettingFragment {

    private CardBinding2 binding;
    private GoogleTasksManager taskManager;

    @Override
    protected void onInitialize() {
    }

    @Override
    protected void onRelease() {
    }

    @Override
    public String getTitle() {
        return AppUtils.getString(R.string.sub_title_task_edge);
    }

    @Override
    public void saveSettings() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.frag_task_setting, container, false);
        // Must run before refreshTaskState, which reads the taskManager field that this call sets.
        bindTaskManager();
        refreshTaskState();

        return binding.getRoot();
    }

    public void bindTaskManager() {
        taskManager = GoogleTasksManager.getInstance();
        binding.setTaskManager(taskManager);
    }

    public void refreshTaskState() {
        // Fetching only when lists are missing avoids a new request every time the view is
        // recreated while lists are already loaded.
        if (taskManager.isSignedIn() && !taskManager.hasTaskLists()) {
            taskManager.fetchTaskLists();
        }
    }
}
