/*
 * Base for a data binding over a frame that holds two buttons and two recycler lists, with an
 * AppSettingViewModel as its variable. The concrete subclass hands the five views to the
 * constructor, which stores them as final fields, and it implements setViewModel.
 */
package com.calnodex.edgeaction.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calnodex.edgeaction.appedge.AppSettingViewModel;

public abstract class ListBinding extends ViewDataBinding {
  // views
  public final AppCompatButton leftButton;
  public final AppCompatButton rightButton;
  public final FrameLayout frameRoot;
  public final RecyclerView firstList;
  public final RecyclerView secondList;
  // variables
  protected AppSettingViewModel mViewModel;

  protected ListBinding(Object _bindingComponent, View _root, int _localFieldCount
    , AppCompatButton leftButton
    , AppCompatButton rightButton
    , FrameLayout frameRoot
    , RecyclerView firstList
    , RecyclerView secondList
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.frameRoot = frameRoot;
    this.firstList = firstList;
    this.secondList = secondList;
  }
  public abstract void setViewModel(AppSettingViewModel ViewModel);
}
