/*
 * Contacts page that inflates its layout with data binding, binds a PeopleListViewModel chosen by
 * the contact id of the permission page, and gates loading on runtime permissions. It registers
 * itself in PermissionCallbackRegistry under the page's request code and unregisters in onDestroy.
 * The action button, view creation when permissions are already held, and a grant result all go
 * through onPeopleClick, which asks PermissionRequester for the page's permissions.
 */
package com.calnodex.edgeaction.sub.people;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.binding2.PeopleBaseBinding;
import com.calnodex.edgeaction.data.PermissionCallbackRegistry;
import com.calnodex.edgeaction.common.permission.AppPermission;
import com.calnodex.edgeaction.common.permission.PermissionResultListener;
import com.calnodex.edgeaction.feature.base.AdPage;
import com.calnodex.edgeaction.util.PermissionRequester;
import com.calnodex.edgeaction.view.edge_people.main.EdgePeopleMain;
import com.calnodex.edgeaction.view.edge_people.main.PeopleListViewModel;

public class ContactSubView extends AdPage implements PermissionResultListener {

  private PeopleListViewModel peopleView;
  private PeopleBaseBinding binding;

  public ContactSubView(Context context) {
    super(context);
  }

  @Override public String title() {
    return context.getString(R.string.sub_title_people_edge);
  }

  @Override public View onCreateView(ViewGroup parent) {
    binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.sub_contact, parent, false);

    setupPeopleView();
    // Must follow setupPeopleView, since setupPermissions uses peopleView and binding.
    setupPermissions();

    return binding.getRoot();
  }

  public void setupPeopleView() {
    // getPermissionPage must return an EdgePeopleMain, otherwise this cast throws
    // ClassCastException.
    peopleView = PeopleListViewModel.getInstance(
        ((EdgePeopleMain) getPermissionPage()).getContactId());
    binding.setViewModel(peopleView);
  }

  public void setupPermissions() {
    PermissionCallbackRegistry.getInstance()
        .addCallback(getPermissionPage().requestCode(), this);
    boolean hasPermission =
        AppPermission.hasAllPermissions(getPermissionPage().requiredPermissions());
    // The loading flag starts true only when hasAllPermissions reports all of the page's
    // permissions as held.
    peopleView.setLoading(hasPermission);
    binding.actionButton.setOnClickListener(new ClickForwarder(this));
    if (hasPermission) {
      onPeopleClick(binding.container);
    }
  }

  @Override public void onPermissionsGranted(int requestCode, String[] permissions) {
    peopleView.setLoading(true);
    onPeopleClick(binding.container);
  }

  @Override public void onPermissionsDenied(int requestCode, String[] permissions) {
    peopleView.setLoading(false);
  }

  @Override public void onDestroy() {
    PermissionCallbackRegistry.getInstance()
        .removeCallback(getPermissionPage().requestCode(), this);
  }

  public void onPeopleClick(View view) {

    // The clicked view is ignored; every call issues the same request with the page's code,
    // permissions and rationale.
    PermissionRequester.requestPermissions(context, getPermissionPage().requestCode(),
        getPermissionPage().requiredPermissions(), getPermissionPage().permissionRationale());
  }
}
