/*
 * Setup screen that gets its presenter from ServiceLocator, gives it the setup info from
 * SetupDataSource and starts it. The screen then shows the setup description and waits for
 * onSetupComplete, which opens SettingScene. Permission and activity results are forwarded to
 * PermissionHelper.
 */
package com.calnodex.edgeaction.ui.setup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.common.permission.PermissionHelper;
import com.calnodex.edgeaction.data.ServiceLocator;
import com.calnodex.edgeaction.data.SetupDataSource;
import com.calnodex.edgeaction.model.setup.SetupInfo;
import com.calnodex.edgeaction.ui.base.BaseActivity;
import com.calnodex.edgeaction.ui.setting.SettingScene;

public class SetupScene extends BaseActivity implements SetupView {

  private SetupPresenter presenter;
  @BindView(R.id.loadingView) View mLoadingView;
  @BindView(R.id.tvDesc) TextView mTvSetupDesc;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.scene_setup);

    ButterKnife.bind(this);
    // initPresenter must run before loadSetupData, which uses presenter. ButterKnife.bind comes
    // first so the views are set if the presenter calls back while starting.
    initPresenter();
    loadSetupData();
  }

  @Override
  protected void initData() {

  }

  public void loadSetupData() {
    presenter.setSetupInfo(SetupDataSource.from(this).getSetupInfo());
    presenter.start();
  }

  @Override
  protected void releaseData() {

  }

  public void initPresenter() {
    presenter = ServiceLocator.getInstance().getSetupPresenter();
    presenter.setView(this);
  }

  @Override
  public void onSetupComplete() {
    mLoadingView.setVisibility(View.GONE);
    startActivity(new Intent(this, SettingScene.class));
    // Finishing removes setup from the back stack, so pressing back in SettingScene does not
    // return here.
    finish();
  }

  @Override
  public void showSetupDescription(SetupInfo setupInfo) {
    mTvSetupDesc.setText(setupInfo.getDescription());
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    // The helper receives the result before the base class handles it.
    PermissionHelper.onPermissionsResult(requestCode, permissions, grantResults);
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    PermissionHelper.onActivityResult(requestCode, resultCode, data);
  }


}
