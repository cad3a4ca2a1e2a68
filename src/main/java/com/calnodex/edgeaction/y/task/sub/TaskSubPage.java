/*
 * Provides the task sub-page: it inflates sub_task with data binding, binds the shared
 * GoogleTasksManager as its item, and gives a localized title. Its listener setup and onDestroy
 * are empty.
 */
package com.calnodex.edgeaction.y.task.sub;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.binding2.AbstractSettingBinding;
import com.calnodex.edgeaction.feature.base.AdPage;
import com.calnodex.edgeaction.y.task.GoogleTasksManager;
import com.calnodex.edgeaction.util.AppUtils;

public class TaskSubPage extends AdPage {

    AbstractSettingBinding binding;

    public GoogleTasksManager manager;

    public TaskSubPage(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        // Unlike the sub-pages that keep rootView, this inflates a new layout and binding on each
        // call.
        binding = (AbstractSettingBinding) DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.sub_task, parent, false);
        bindManager();
        initListeners();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public String title() {
        return AppUtils.getString(R.string.sub_title_task_edge);
    }

    public void bindManager() {
        manager = GoogleTasksManager.getInstance();
        // The singleton is bound here, so this page shows the same lists, tasks and loading flags
        // as the main task page, and its views update when the manager sends change notifications.
        binding.setItem(manager);
    }

    public void initListeners() {
    }

}
