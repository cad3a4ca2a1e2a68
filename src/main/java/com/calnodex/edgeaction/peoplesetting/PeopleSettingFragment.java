/*
 * Shows the people edge settings: a contact list whose layout follows the one-column setting, a
 * search field, a permission button and a button that opens the advanced scene. onCreateView
 * inflates the binding, reads the edge id, builds a PeopleViewModel and then wires the views. That
 * order matters because setupViews uses both the binding and the view model. Contacts load only
 * once READ_CONTACTS and CALL_PHONE are granted. Until then the button requests them under code
 * 102, and a grant reported through PermissionCallbackRegistry starts the loads. onDestroyView
 * detaches the view model's forever observer.
 */
package com.calnodex.edgeaction.peoplesetting;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.binding2.SearchBaseBinding;
import com.calnodex.edgeaction.data.PermissionCallbackRegistry;
import com.calnodex.edgeaction.common.permission.AppPermission;
import com.calnodex.edgeaction.common.permission.PermissionResultListener;
import com.calnodex.edgeaction.ui.edge_setting_people.advance_setting.AdvancePeopleSettingScene;
import com.calnodex.edgeaction.ui.setting.EdgeSettingFragment;
import com.calnodex.edgeaction.ui.setting.EdgeSettingsSource;
import com.calnodex.edgeaction.util.AppUtils;
import com.calnodex.edgeaction.util.Logger;
import com.calnodex.edgeaction.util.PermissionRequester;

public class PeopleSettingFragment extends EdgeSettingFragment implements PermissionResultListener, SearchView.OnQueryTextListener {

    private EdgeSettingsSource peopleSettings;
    private RecyclerView.LayoutManager linearLayoutManager;
    private RecyclerView.LayoutManager gridLayoutManager;

    private PeopleViewModel peopleViewModel;
    private SearchBaseBinding binding;
    /**
     * Created once in the constructor, so the same observer object is passed to observe each time
     * a view is created.
     */
    private Observer<Boolean> layoutObserver;
    /**
     * This edge id is stamped on contacts added from the fix list. It stays 0 when the arguments
     * carry no key_edge_id.
     */
    private int edgeId;

    public PeopleSettingFragment() {
        peopleSettings = App.getInstance().getEdgeSettingsSource();
        layoutObserver = new PeopleBooleanObserver(this);
    }

    public static void handleOneColumnChange(PeopleSettingFragment fragment, Boolean it) {
        fragment.applyLayoutManager(it);
    }

    private void applyLayoutManager(Boolean it) {
        // true selects the single-column linear manager and false the two-column grid. A null
        // value throws when unboxed.
        binding.recyclerView.setLayoutManager(it ? linearLayoutManager : gridLayoutManager);
    }

    private void readEdgeId() {
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("key_edge_id")) {
            // The value is read only when the key is present, and edgeId otherwise keeps its
            // current value.
            edgeId = bundle.getInt("key_edge_id", 2);
        }
    }

    /**
     * Stores the edge id in the arguments so that readEdgeId can pick it up when the view is
     * created.
     */
    public static PeopleSettingFragment newInstance(int edgeId) {
        PeopleSettingFragment fragment = new PeopleSettingFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key_edge_id", edgeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The permission callback is added here and removed in onRelease, so it is registered only
     * between these two hooks.
     */
    @Override
    protected void onInitialize() {
        Logger.logInfo("Register people permission");
        PermissionCallbackRegistry.getInstance().addCallback(getPermissionRequestCode(), this);
    }

    @Override
    protected void onRelease() {
        Logger.logInfo("Remove people permission");
        PermissionCallbackRegistry.getInstance().removeCallback(getPermissionRequestCode(), this);
    }

    @Override
    public String getTitle() {
        return AppUtils.getString(R.string.sub_title_people_edge);
    }

    @Override
    public void saveSettings() {

    }

    public String getPermissionRationale() {
        return AppUtils.getString(R.string.permission_description);
    }

    public String[] getPermissions() {
        return new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.CALL_PHONE};
    }

    public void initAdapter() {
        // A new view model, with its own adapters and repository, is built on every view creation.
        peopleViewModel = new PeopleViewModel(edgeId);
        binding.setViewModel(peopleViewModel);
    }

    public void setupViews() {
        // observe delivers values only once this fragment is at least started, which is after
        // setupViews has created both layout managers below.
        peopleSettings.getPeopleOneColumnLive().observe(this, layoutObserver);
        notifySettingScene();

        // With both permissions held, the list shows as refreshing and starts the saved-people
        // observer and the full contact query. Without them, refreshing is cleared and nothing
        // loads until onPermissionsGranted.
        if (getPermissions() != null && AppPermission.hasAllPermissions(getPermissions())) {
            peopleViewModel.setRefreshing(true);
            peopleViewModel.loadPeople();
            peopleViewModel.loadAllPeople();
        } else peopleViewModel.setRefreshing(false);

        gridLayoutManager = new GridLayoutManager(getContext(), 2, LinearLayoutManager.VERTICAL, false);
        linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        // The initial layout follows isPeopleOneColumn before any LiveData value arrives: one column when
        // true, a two-column grid otherwise.
        binding.recyclerView.setLayoutManager(peopleSettings.isPeopleOneColumn() ? linearLayoutManager : gridLayoutManager);

        binding.searchView.setOnQueryTextListener(this);

        binding.toolbar.permissionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 102 matches the callback added in onInitialize, so a grant reaches
                // onPermissionsGranted only while that registration is active.
                PermissionRequester.requestPermissions(getActivity(), getPermissionRequestCode(), getPermissions(), getPermissionRationale());
            }
        });

        binding.searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), AdvancePeopleSettingScene.class));
            }
        });
    }

    public int getPermissionRequestCode() {
        return 102;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.frag_contact_setting, container, false);
        readEdgeId();
        initAdapter();
        setupViews();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Removes the forever observer attached by loadPeople. Without this step, the LiveData
        // would keep referencing the view model after the view is gone.
        peopleViewModel.stopObserving();
        super.onDestroyView();
    }

    /**
     * A grant sets refreshing and starts both people loads.
     */
    @Override
    public void onPermissionsGranted(int requestCode, String[] permissions) {
        peopleViewModel.setRefreshing(true);
        peopleViewModel.loadPeople();
        peopleViewModel.loadAllPeople();
    }

    @Override
    public void onPermissionsDenied(int i, String[] strings) {

    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Submitting runs a search task whose result replaces the fix list.
        peopleViewModel.searchPeople(s);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // Clearing the field searches again with the empty query. Any other edit waits for submit.
        if (s.isEmpty()) {
            peopleViewModel.searchPeople(s);
        }
        return true;
    }
}
