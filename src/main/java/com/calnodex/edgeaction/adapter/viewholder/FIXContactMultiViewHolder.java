/*
 * Shows one contact detail as an address with an icon for its kind, and reports row taps to an
 * item click listener. bindItem sets the text from the item's address and picks the icon from the
 * item's type. An ActionItem goes through the email icon mapping and an ActionGroup through the
 * phone icon mapping. bindExtra stores the bound object as the row view's tag.
 */
package com.calnodex.edgeaction.adapter.viewholder;

import android.provider.ContactsContract;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.adapter.OnItemClickListener;
import com.calnodex.edgeaction.adapter.base.SimpleViewHolder;
import com.calnodex.edgeaction.database.model.ActionGroup;
import com.calnodex.edgeaction.database.model.ActionItem;

public class FIXContactMultiViewHolder extends SimpleViewHolder {

  @BindView(R.id.icon) ImageView icon;
  @BindView(R.id.tvContent) TextView tvContent;

  public FIXContactMultiViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }

  /**
   * Types 1, 2 and 4 map to the work, mobile and home icons. Every other value, including 0 and
   * negatives, falls back to the generic email icon.
   */
  private int getEmailIconRes(int type) {
    switch (type) {
      case 1:
        return R.drawable.ic_contact_work;
      case 2:
        return R.drawable.ic_contact_mobile;
      case 4:
        return R.drawable.ic_contact_home;
      default:
        return R.drawable.ic_contact_email;
    }
  }

  /**
   * Uses the platform phone type constants for home, work and mobile. Any other type, such as a
   * fax or custom number, gets the generic call icon.
   */
  private int getPhoneIconRes(int type) {
    switch (type) {
      case ContactsContract.CommonDataKinds.Phone.TYPE_HOME:
        return R.drawable.ic_contact_home;
      case ContactsContract.CommonDataKinds.Phone.TYPE_WORK:
        return R.drawable.ic_contact_work;
      case ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE:
        return R.drawable.ic_contact_mobile;
      default:
        return R.drawable.ic_contact_call;
    }
  }

  @Override public void bindTo(final OnItemClickListener listener) {
    itemView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (listener != null) {
          listener.onItemClick(getAdapterPosition(), FIXContactMultiViewHolder.this, getItemId());
        }
      }
    });
  }

  /**
   * An object of any other type leaves both the text and the icon unchanged.
   */
  @Override public void bindItem(Object obj) {
    if (obj instanceof ActionItem) {
      ActionItem item = (ActionItem) obj;
      tvContent.setText(item.address);
      icon.setImageResource(getEmailIconRes(item.type));
    } else if (obj instanceof ActionGroup) {
      ActionGroup item = (ActionGroup) obj;
      tvContent.setText(item.address);
      icon.setImageResource(getPhoneIconRes(item.type));
    }
  }

  @Override public void bindExtra(Object obj) {
    itemView.setTag(obj);
  }

}
