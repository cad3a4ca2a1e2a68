/*
 * Binds a PeopleViewModel to a search screen with two RecyclerViews, a progress bar and several
 * frames whose visibility follows the model's loading and refreshing flags, plus an included
 * layout_request_permission layout. Setting the model, model field changes and invalidateAll set
 * bits in mDirtyFlags. executeBindings snapshots and clears those bits, derives visibility and
 * list contents only for the dirty groups, then runs the toolbar binding. hasPendingBindings and
 * invalidateAll also consult and reset the toolbar binding, so both are refreshed together.
 */
package com.calnodex.edgeaction.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.adapter.ItemAdapter;
import com.calnodex.edgeaction.adapter.ItemListAdapter;
import com.calnodex.edgeaction.binding.RecyclerViewBindings;
import com.calnodex.edgeaction.binding.ViewBindings;
import com.calnodex.edgeaction.peoplesetting.PeopleViewModel;

import java.util.List;

public class PeopleSearchBinding
  extends SearchBaseBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  private long mDirtyFlags = -1L;
  private final FrameLayout mboundView0;
  private final FrameLayout mboundView1;
  private final LinearLayout mboundView2;
  private final RecyclerView mboundView3;
  private final ProgressBar mboundView4;
  private final FrameLayout mboundView5;
  
  static
  {
    // Ten slots cover the mapped views: 0 to 6 are tagged views, 7 holds the included layout's
    // binding, and 8 and 9 are views found by id.
    ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(10);
    sIncludes = includes;
    // The include sits inside the view at slot 1, and its binding is stored in slot 7.
    includes.setIncludes(1, new String[] { "layout_request_permission" }, new int[] { 7 }, new int[] { R.layout.layout_request_permission });
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btnAdvanceSetting, 8);
    sViewsWithIds.put(R.id.peopleSearchView, 9);
  }
  
  public PeopleSearchBinding(DataBindingComponent bindingComponent, View root)
  {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  
  private PeopleSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    // Passes 2 as the local field count: slot 0 for the include and slot 1 for the view model.
    super(bindingComponent, root, 2, (AppCompatButton)bindings[8], (SearchView)bindings[9], (ButtonBaseBinding)bindings[7], (RecyclerView)bindings[6]);
    this.mboundView0 = ((FrameLayout)bindings[0]);
    this.mboundView0.setTag(null);
    this.mboundView1 = ((FrameLayout)bindings[1]);
    this.mboundView1.setTag(null);
    this.mboundView2 = ((LinearLayout)bindings[2]);
    this.mboundView2.setTag(null);
    this.mboundView3 = ((RecyclerView)bindings[3]);
    this.mboundView3.setTag(null);
    this.mboundView4 = ((ProgressBar)bindings[4]);
    this.mboundView4.setTag(null);
    this.mboundView5 = ((FrameLayout)bindings[5]);
    this.mboundView5.setTag(null);
    this.recyclerView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  private boolean onChangeInclude(ButtonBaseBinding include, int fieldId)
  {
    if (fieldId == 0) {
      synchronized (this)
      {
        this.mDirtyFlags |= 1L;
        return true;
      }
    }
    return false;
  }
  
  /**
   * Bit map: 2 for a new model or whole-model change, 4 for field 25, 8 for field 29, 0x10 for
   * field 13 and 0x20 for field 14. invalidateAll uses 0x40, and onChangeInclude uses 1.
   */
  private boolean onChangeViewModelState(PeopleViewModel viewModel, int fieldId)
  {
    if (fieldId == 0) {
      synchronized (this)
      {
        this.mDirtyFlags |= 2L;
        return true;
      }
    }
    if (fieldId == 25) {
      synchronized (this)
      {
        this.mDirtyFlags |= 4L;
        return true;
      }
    }
    if (fieldId == 29) {
      synchronized (this)
      {
        this.mDirtyFlags |= 8L;
        return true;
      }
    }
    if (fieldId == 13) {
      synchronized (this)
      {
        this.mDirtyFlags |= 0x10L;
        return true;
      }
    }
    if (fieldId == 14) {
      synchronized (this)
      {
        this.mDirtyFlags |= 0x20L;
        return true;
      }
    }
    return false;
  }
  
  @Override
  public void setViewModel(PeopleViewModel viewModel)
  {
    updateRegistration(1, viewModel);
    this.mViewModel = viewModel;
    synchronized (this)
    {
      this.mDirtyFlags |= 2L;
    }
    notifyPropertyChanged(60);
    super.requestRebind();
  }
  
  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (60 == variableId) {
      setViewModel((PeopleViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    switch (localFieldId)
    {
    case 0: 
      return onChangeInclude((ButtonBaseBinding)object, fieldId);
    case 1: 
      return onChangeViewModelState((PeopleViewModel)object, fieldId);
    default: 
      return false;
    }
  }
  
  @Override
  protected void executeBindings()
  {
    long dirtyFlags;
    synchronized (this)
    {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    PeopleViewModel viewModel = this.mViewModel;
    boolean isLoading;
    boolean notLoading;
    ItemAdapter mdAdapter;
    ItemListAdapter fixAdapter;
    List mdPeopleList;
    boolean isRefreshing;
    boolean notRefreshing;
    List fixPeopleList;
    // 0x7E is every bit except the include bit 1, so a change on the include alone skips all model
    // reads here.
    if ((dirtyFlags & 0x7EL) != 0L)
    {
      // Loading visibility depends on bits 2, 4, 8 and 0x40; refreshing on 2, 4 and 0x40. The fix
      // list depends on 2, 0x10 and 0x40, and the md list on 2, 0x20 and 0x40.
      long loadingChanged = dirtyFlags & 0x4EL;
      if (loadingChanged != 0L)
      {
        if (viewModel != null) {
          isLoading = viewModel.isLoading();
        } else {
          isLoading = false;
        }
        if (loadingChanged != 0L) {
          // Exactly one of 0x100 or 0x80, and one of 0x400 or 0x200, is added. Because isLoading
          // and notLoading are opposite, 0x100 or 0x400 is always present after this step, and
          // that is what the check further down tests.
          dirtyFlags |= isLoading ? 256L : 128L;
        }
        notLoading = !isLoading;
        if ((dirtyFlags & 0x4EL) != 0L) {
          dirtyFlags |= notLoading ? 1024L : 512L;
        }
      }
      else
      {
        isLoading = false;
        notLoading = false;
      }
      if ((dirtyFlags & 0x46L) != 0L)
      {
        if (viewModel != null) {
          isRefreshing = viewModel.isRefreshing();
        } else {
          isRefreshing = false;
        }
        notRefreshing = !isRefreshing;
      }
      else
      {
        isRefreshing = false;
        notRefreshing = false;
      }
      if ((dirtyFlags & 0x52L) != 0L && viewModel != null)
      {
        fixPeopleList = viewModel.getFixPeopleList();
        fixAdapter = viewModel.fixItemAdapter;
      }
      else
      {
        fixAdapter = null;
        fixPeopleList = null;
      }
      if ((dirtyFlags & 0x62L) != 0L && viewModel != null)
      {
        mdAdapter = viewModel.mdItemAdapter;
        mdPeopleList = viewModel.getMdPeopleList();
      }
      else
      {
        mdAdapter = null;
        mdPeopleList = null;
      }
    }
    else
    {
      fixAdapter = null;
      fixPeopleList = null;
      mdAdapter = null;
      mdPeopleList = null;
      isLoading = false;
      notLoading = false;
      isRefreshing = false;
      notRefreshing = false;
    }
    // As a result, whenever the loading group is dirty and a model exists, isRefreshing is read
    // again here. This happens even when only bit 8 changed and the earlier refreshing read was
    // skipped.
    if ((dirtyFlags & 0x500L) != 0L && viewModel != null) {
      isRefreshing = viewModel.isRefreshing();
    }
    long loadingFlags = 0x4EL & dirtyFlags;
    boolean loadingAndRefreshing;
    boolean notLoadingAndRefreshing;
    if (loadingFlags != 0L)
    {
      // Worked case: isLoading false and isRefreshing true give notLoadingAndRefreshing true,
      // which shows mboundView2 and hides mboundView4. With isRefreshing false, both are hidden.
      loadingAndRefreshing = isLoading ? isRefreshing : false;
      notLoadingAndRefreshing = notLoading ? isRefreshing : false;
    }
    else
    {
      notLoadingAndRefreshing = false;
      loadingAndRefreshing = false;
    }
    if ((0x46L & dirtyFlags) != 0L)
    {
      // These two are opposite: refreshing shows mboundView5 and hides mboundView1.
      ViewBindings.setVisible(this.mboundView1, notRefreshing);
      ViewBindings.setVisible(this.mboundView5, isRefreshing);
    }
    if (loadingFlags != 0L)
    {
      ViewBindings.setVisible(this.mboundView2, notLoadingAndRefreshing);
      ViewBindings.setVisible(this.mboundView4, loadingAndRefreshing);
    }
    if ((0x52L & dirtyFlags) != 0L) {
      RecyclerViewBindings.setItems(this.mboundView3, fixAdapter, fixPeopleList);
    }
    if ((dirtyFlags & 0x62L) != 0L) {
      RecyclerViewBindings.setItems(this.recyclerView, mdAdapter, mdPeopleList);
    }
    // The toolbar binding is executed on every pass, whatever bits were dirty.
    ViewDataBinding.executeBindingsOn(this.toolbar);
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (this.mDirtyFlags != 0L) {
        return true;
      }
    }
    // Pending work in the toolbar binding also counts, so a rebind is not skipped when only the
    // toolbar has changes.
    if (this.toolbar.hasPendingBindings()) {
      return true;
    }
    return false;
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      this.mDirtyFlags = 64L;
    }
    this.toolbar.invalidateAll();
    requestRebind();
  }
}
