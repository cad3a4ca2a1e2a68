/*
 * Abstract binding base that exposes title and subtitle AppCompatTextViews received at
 * construction. It also holds a SwitchViewHolder slot named mItemModel, which subclasses fill
 * through setItemModel.
 */
package com.calnodex.edgeaction.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.calnodex.edgeaction.adapter.holder.SwitchViewHolder;

public abstract class TextItemBinding2
  extends ViewDataBinding
{
  protected SwitchViewHolder mItemModel;
  public final AppCompatTextView subtitleView;
  public final AppCompatTextView titleView;
  
  protected TextItemBinding2(Object bindingComponent, View root, int localFieldCount, AppCompatTextView subtitleView, AppCompatTextView titleView)
  {
    super(bindingComponent, root, localFieldCount);
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }
  
  /**
   * What the item model writes into the two text views is left to each implementing subclass.
   */
  public abstract void setItemModel(SwitchViewHolder itemModel);
}
