/*
 * Settings screen for a people edge. It shows a searchable contact grid beside a grid of the
 * edge's contact slots, and the user fills or clears slots by tapping. Data comes from the shared
 * PeoplePresenter, which sends lists back through showPeopleEdge and showContacts. Nothing loads
 * until both the contacts and phone-call permissions are held. Until then the contact area shows a
 * prompt that opens PermissionScene with request code 102, and the listener registered under that
 * code runs the loads again. onPermissionGranted saves the current slots by index and notifies
 * every registered people-edge listener.
 */
package com.calnodex.edgeaction.ui.edge_setting_people;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.adapter.AppListAdapter;
import com.calnodex.edgeaction.adapter.ItemClickListener;
import com.calnodex.edgeaction.adapter.viewholder.MDContactViewHolder;
import com.calnodex.edgeaction.adapter.viewholder.MDPeopleViewHolder;
import com.calnodex.edgeaction.core.permission.PermissionListener;
import com.calnodex.edgeaction.core.permission.PermissionUtils;
import com.calnodex.edgeaction.core.storage.AppStore;
import com.calnodex.edgeaction.external.custom_views.ProgressFrameLayout;
import com.calnodex.edgeaction.manager.EdgeManager;
import com.calnodex.edgeaction.manager.PeopleEdgeManager;
import com.calnodex.edgeaction.manager.PermissionCallbackManager;
import com.calnodex.edgeaction.model.contact.ContactItem;
import com.calnodex.edgeaction.ui.dummy.PermissionScene;
import com.calnodex.edgeaction.ui.setting.BaseSettingFragment;
import com.calnodex.edgeaction.util.Logger;
import com.calnodex.edgeaction.util.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class PeopleSettingFragment extends BaseSettingFragment
    implements SearchView.OnQueryTextListener, ItemClickListener, PermissionListener, PeopleSettingView {

  /**
   * Stores the edge id in a Bundle under key_edge_id. initViews reads it back under the same key,
   * so both places must keep that key.
   */
  public static PeopleSettingFragment newInstance(int edgeId) {
    PeopleSettingFragment fragment = new PeopleSettingFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("key_edge_id", edgeId);
    fragment.g(bundle);

    return fragment;
  }

  /**
   * Set from the arguments in initViews. It stays 0 when the Bundle has no key_edge_id entry, and
   * it is passed to every presenter load and to every storage key.
   */
  private int edgeId;
  private PeoplePresenter presenter;
  @BindView(R.id.rvContact) RecyclerView mRvContact;
  @BindView(R.id.rvPeopleEdge) RecyclerView mRvPeopleEdge;
  @BindView(R.id.contactLayout) ProgressFrameLayout mContactLayout;
  @BindView(R.id.peopleSearchView) SearchView mSearchView;

  private AppListAdapter contactAdapter;
  private AppListAdapter peopleEdgeAdapter;
  /**
   * Shared manager whose listener list syncPeopleEdges walks after saving.
   */
  private PeopleEdgeManager edgeSettingHelper = PeopleEdgeManager.getInstance();
  private View rootView;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The inflated view is kept and reused when the view is created again, so binding and setup
    // run again on the same view tree.
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.frag_contact_setting, container, false);
    }
    ButterKnife.bind(this, rootView);

    // The presenter must be attached before initViews, which may call loadPeopleEdge and
    // searchContacts right away.
    initPresenter();
    initViews();
    return rootView;
  }

  @Override
  protected void onRegisterPermissionListener() {
    Logger.logInfo("Register people permission");
    // Keyed by getRequestCode, the same code the permission prompt puts into its intent.
    PermissionCallbackManager.getInstance().register(getRequestCode(), this);
  }

  @Override
  protected void onRemovePermissionListener() {
    Logger.logInfo("Remove people permission");
    PermissionCallbackManager.getInstance().unregister(getRequestCode(), this);
  }

  /**
   * Saves each slot under its index: slot i goes to PeopleEdgeManager.getKey(i, edgeId), so a list
   * of 3 items writes keys for 0, 1 and 2. Every item is cast to ContactItem, so this list must
   * hold only contacts. Null listeners are skipped.
   */
  private void syncPeopleEdges() {
    AppStore appStore = App.getInstance().getAppStore();
    List<Object> list = peopleEdgeAdapter.getItems();
    for (int i = 0; i < list.size(); i++) {
      ContactItem item = (ContactItem) list.get(i);
      appStore.save(PeopleEdgeManager.getKey(i, edgeId), item);
    }

    for (PeopleEdgeChangeListener setting : edgeSettingHelper.getListeners()) {
      if (setting != null) {
        setting.onPeopleEdgeChanged();
      }
    }
  }

  public void initViews() {
    Bundle bundle = l();
    if (bundle != null && bundle.containsKey("key_edge_id")) {
      edgeId = bundle.getInt("key_edge_id", 2);
    }

    mSearchView.setOnQueryTextListener(this);

    // Contacts get 3 columns on large screens and 2 otherwise, while the slot grid always has 2.
    // The orientation argument 1 is vertical.
    mRvContact.setLayoutManager(
        new GridLayoutManager(o(), com.calnodex.edgeaction.util.ResourceUtils.isLargeScreen() ? 3 : 2, 1, false));
    mRvPeopleEdge.setLayoutManager(new GridLayoutManager(o(), 2, 1, false));

    contactAdapter = new AppListAdapter(new ArrayList<>(), 104);
    peopleEdgeAdapter = new AppListAdapter(new ArrayList<>(), 103);
    mRvContact.setAdapter(contactAdapter);
    mRvPeopleEdge.setAdapter(peopleEdgeAdapter);

    peopleEdgeAdapter.setOnItemClickListener(this);
    contactAdapter.setOnItemClickListener(this);

    // Both permissions must be held. Without them the contact area shows an error state whose
    // button opens PermissionScene, passing the request code, the permission list and the
    // explanation as extras.
    if (getPermissions() == null || !PermissionUtils.hasPermissions(getPermissions())) {
      mContactLayout.showError(
          R.drawable.icon_permission,
          a(R.string.permission_request_message),
          a(R.string.permission_description),
          a(R.string.permission_grant_button),
          new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              Intent intent = new Intent(o(), PermissionScene.class);
              intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
              intent.putExtra("intent_key_id", getRequestCode());
              intent.putExtra("intent_key_permissions", getPermissions());
              intent.putExtra("intent_key_permission_explain", getPermissionExplain());
              a(intent);
            }
          });
    } else {
      // The loading state stays until showContacts replaces it with content or the empty state. A
      // null query is also what a cleared search sends.
      mContactLayout.showLoading();
      presenter.loadPeopleEdge(edgeId);
      presenter.searchContacts(null);
    }
  }

  public void initPresenter() {
    presenter = EdgeManager.getInstance().getPeoplePresenter();
    presenter.attachView(this);
  }

  @Override
  public void showPeopleEdge(List<Object> list) {
    peopleEdgeAdapter.setItems(list);
  }

  @Override
  public void showContacts(List<Object> list) {
    // An empty result shows the empty state, and any other result shows the list. The same string
    // fills both text slots of the empty view.
    contactAdapter.setItems(list);
    if (list.isEmpty()) {
      mContactLayout.showEmpty(
          R.drawable.icon_people_empty,
          com.calnodex.edgeaction.util.ResourceUtils.getString(R.string.people_empty_desc),
          com.calnodex.edgeaction.util.ResourceUtils.getString(R.string.people_empty_desc));
    } else {
      mContactLayout.showContent();
    }
  }

  /**
   * Builds a new array on each call. The same two permissions are checked in initViews and
   * onPermissionGranted and are sent to PermissionScene.
   */
  public String[] getPermissions() {
    return new String[] {Manifest.permission.READ_CONTACTS, Manifest.permission.CALL_PHONE};
  }

  public String getPermissionExplain() {
    return ResourceUtils.getString(R.string.permission_description);
  }

  @Override
  public void onGranted(int requestCode, String[] permissions) {
    mContactLayout.showLoading();
    presenter.loadPeopleEdge(edgeId);
    presenter.searchContacts(null);
  }

  @Override
  public void onDenied(int requestCode, String[] permissions) {}

  @Override
  public String getSubTitle() {
    return ResourceUtils.getString(R.string.sub_title_people_edge);
  }

  @Override
  public void onPermissionGranted() {
    // Writes the slots only when both permissions are held; otherwise nothing is saved or
    // notified.
    if (getPermissions() != null && PermissionUtils.hasPermissions(getPermissions())) {
      syncPeopleEdges();
    }
  }

  @Override
  public boolean a_(String query) {
    presenter.searchContacts(query.isEmpty() ? null : query);
    return true;
  }

  @Override
  public boolean b(String query) {
    // Only a cleared field starts a search here, with null; other edits search only through a_.
    if (query.isEmpty()) {
      presenter.searchContacts(null);
    }
    return true;
  }

  @Override
  public void onItemClick(int position, RecyclerView.ViewHolder viewHolder, long l) {
    // Tapping a slot replaces it with ContactItem.empty(). A copy of the slot list is edited and
    // then set back on the adapter.
    if (viewHolder instanceof MDPeopleViewHolder) {
      List list = new ArrayList();
      list.addAll(peopleEdgeAdapter.getItems());
      list.set(position, ContactItem.empty());
      peopleEdgeAdapter.setItems(list);
    } else if (viewHolder instanceof MDContactViewHolder) {
      // If no slot is empty, the list is set back unchanged. Example: slots [A, empty, empty] and
      // a tap on contact B give [A, B, empty].
      ContactItem contact = (ContactItem) contactAdapter.getItems().get(position);
      List list = new ArrayList();
      list.addAll(peopleEdgeAdapter.getItems());
      // The picked contact fills the first empty slot
      for (int i = 0; i < list.size(); i++) {
        if (((ContactItem) list.get(i)).isEmpty()) {
          list.set(i, contact);
          break;
        }
      }
      peopleEdgeAdapter.setItems(list);
    }
  }

  @Override
  public void onItemLongClick(int position, RecyclerView.ViewHolder viewHolder, long l) {}

  /**
   * Fixed at 102 and shared by registration, unregistration and the permission intent.
   */
  public int getRequestCode() {
    return 102;
  }
}
