/*
 * Binds the market row's icon, name, description and install button by id onto a
 * FIXMarketViewHolder, each cast to the field's declared type.
 */
package com.calnodex.edgeaction.adapter.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnodex.edgeaction.R;

public class FIXMarketViewHolder_ViewBinding implements Unbinder {
  public FIXMarketViewHolder_ViewBinding(FIXMarketViewHolder target, View source) {
    target.mAppIcon = Utils.findRequiredViewAsType(source, R.id.imgAppIcon, "field 'mAppIcon'", ImageView.class);
    target.mAppName = Utils.findRequiredViewAsType(source, R.id.tvAppName, "field 'mAppName'", TextView.class);
    target.mAppDesc = Utils.findRequiredViewAsType(source, R.id.txtAppDesc, "field 'mAppDesc'", TextView.class);
    // A missing or mistyped view makes this constructor throw with the quoted field name instead
    // of leaving the field null.
    target.mBtnInstall = Utils.findRequiredViewAsType(source, R.id.btnInstall, "field 'mBtnInstall'", Button.class);
  }

  @Override
  public void unbind() {
  }
}
