/*
 * Hosts the browser preference fragment below a toolbar whose navigation click closes the
 * activity. onCreate sets the layout, binds the toolbar field and then builds the views, and a
 * fragment transaction places the fragment in the layout's setting container.
 */
package com.calnodex.edgeaction.ui.edge_setting_browser.advance;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.base.BaseActivity;
import com.calnodex.edgeaction.util.AppUtils;

public class BrowserPrefSettingScene extends BaseActivity {

  @BindView(R.id.toolbar)
  Toolbar mToolbar;

  private BrowserPrefFragment prefFragment = new BrowserPrefFragment();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.scene_advance_browser_setting);
    // Binding needs the content view set first, or the toolbar lookup fails.
    ButterKnife.bind(this);
    shouldShowAd();
    initViews();
  }

  @Override
  protected void releaseResources() {

  }

  public void shouldShowAd() {

  }

  @Override
  protected void initLayout() {

  }

  public void initViews() {
    setSupportActionBar(mToolbar);
    AppUtils.setupToolbar(this, new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });

    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
    // replace drops any fragment the container already holds, so a fragment restored after
    // recreation is swapped for this new instance.
    fragmentTransaction.replace(R.id.setting_container, prefFragment);
    fragmentTransaction.commit();
  }

}
