/*
 * Screen for creating or editing an app group: a group passed in the intent selects edit mode, and
 * the intent's edge id is attached to whatever is saved. The view model loads launchable apps and,
 * when editing, the group's current items. Its save event reaches saveGroup through an observer,
 * and saveGroup checks the name and item list, writes the group row, rewrites its items and
 * closes. The view model needs the folder from the intent, and the views need the view model, so
 * onCreate keeps this order.
 */
package com.calnodex.edgeaction.ui.edge_setting_other;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.base.BaseActivity;
import com.calnodex.edgeaction.binding2.OtherSettingsBinding;
import com.calnodex.edgeaction.database.entity.AppInfo;
import com.calnodex.edgeaction.database.entity.AppItemEntity;
import com.calnodex.edgeaction.database.viewmodel.SettingViewModel;
import com.calnodex.edgeaction.util.AppUtils;
import com.calnodex.edgeaction.util.Logger;

import java.util.List;

public class GroupSettingScene extends BaseActivity {

    private GroupViewModel viewModel;
    OtherSettingsBinding binding;

    private AppInfo folder;
    private int edgeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.scene_app_group);
        readIntentExtras();
        initViewModel();
        initViews();
    }

    /**
     * Missing extras leave folder null, which means a new group, and leave edgeId at the field
     * default of 0.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        if (intent.hasExtra("APP_FOLDER_KEY")) {
            folder = intent.getParcelableExtra("APP_FOLDER_KEY");
        }
        if (intent.hasExtra("APP_EDGE_ID")) {
            edgeId = intent.getIntExtra("APP_EDGE_ID", 1);
        }
    }

    @Override
    protected void releaseResources() {

    }

    public void initViewModel() {
        viewModel = new GroupViewModel(folder);
        binding.setViewModel(viewModel);
    }

    @Override
    protected void initLayout() {

    }

    public void initViews() {
        AppUtils.setupToolbar(this, new FinishClickListener(this));
        // A new group has no stored items to observe, so its member list starts empty and its name
        // field blank.
        if (folder != null) {
            viewModel.observeApps(folder.name, folder.edgeId);
            binding.inputField.setText(folder.name);
        }
        viewModel.loadApps();
        // This activity is the lifecycle owner, so save requests stop arriving once it is
        // destroyed.
        viewModel.saveEvent.observe(this, new SaveRequestObserver(this));
    }

    public void onBackClicked(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        viewModel.clear();
        super.onDestroy();

    }

    /**
     * Entry point for the save-event observer.
     *
     * @param saveRequest SaveRequest
     */
    public static void handleSaveRequest(GroupSettingScene instance, GroupViewModel.SaveRequest saveRequest) {
        instance.saveGroup(saveRequest);
    }

    /**
     * Example of an edit: renaming "Work" to "Tools" deletes the items stored under "Work" and its
     * old edge id, updates the row with the same id and position, then inserts every listed app
     * with groupName "Tools". Deleting first keeps items stored under the old name from outliving
     * a rename.
     */
    private void saveGroup(GroupViewModel.SaveRequest saveRequest) {
        if (!isValid(saveRequest)) {
            Logger.logWarning("Not valid. Ignore");
            showErrorDialog();
            return;
        }
        com.calnodex.edgeaction.database.viewmodel.GroupViewModel folderViewModel = new com.calnodex.edgeaction.database.viewmodel.GroupViewModel(App.getInstance());
        SettingViewModel itemViewModel = new SettingViewModel(App.getInstance());

        AppInfo oldFolder = saveRequest.folder;
        AppInfo newFolder = new AppInfo();
        newFolder.name = binding.inputField.getEditableText().toString();
        // The group name is stored in both name and label, which the lists show.
        newFolder.label = binding.inputField.getEditableText().toString();
        // The edge id from the intent is used for both new and edited groups, not the old group's.
        newFolder.edgeId = edgeId;

        if (oldFolder == null) {
            folderViewModel.insertGroup(newFolder);
        } else {
            itemViewModel.deleteGroupItems(oldFolder.name, oldFolder.edgeId);
            newFolder.id = oldFolder.id;
            newFolder.position = oldFolder.position;
            folderViewModel.updateGroup(newFolder);
        }
        // The entities are changed in place, so the request's list ends up with the new group name
        // and edge id.
        for (AppItemEntity appItemEntity : (List<AppItemEntity>) saveRequest.apps) {
            appItemEntity.edgeId = edgeId;
            appItemEntity.groupName = newFolder.name;
            itemViewModel.insertGroupItem(appItemEntity);
        }
        finish();
    }

    private void showErrorDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setMessage(R.string.app_group_error);
        dialogBuilder.setPositiveButton(android.R.string.ok, null);
        dialogBuilder.create().show();
    }

    /**
     * A blank name fails at once, then an empty app list or a name already used by another group
     * fails. Example: editing "Work" and keeping "Work" sets keepsOwnName, so existsByName is
     * never asked and the check passes if apps remain.
     */
    public boolean isValid(GroupViewModel.SaveRequest saveRequest) {
        com.calnodex.edgeaction.database.viewmodel.GroupViewModel folderViewModel = new com.calnodex.edgeaction.database.viewmodel.GroupViewModel(App.getInstance());
        List apps = saveRequest.apps;
        String title = binding.inputField.getEditableText().toString();
        if (TextUtils.isEmpty(title)) {
            return false;
        }
        boolean noApps = apps.isEmpty();
        // When editing, keeping the group's current name does not count as taken.
        boolean keepsOwnName = saveRequest.folder != null && TextUtils.equals(title, saveRequest.folder.name);
        boolean nameTaken = !keepsOwnName && folderViewModel.existsByName(title);
        return !noApps && !nameTaken;
    }
}
