/*
 * Binds a CalendarPresenter to a layout whose root is visible only when the presenter does not
 * need reloading and is showing calendars, and whose button sends clicks to the presenter's
 * onSignInClick. Bits 1, 2 and 4 record a new presenter and changes of field ids 25 and 30, and
 * bit 8 is set by invalidateAll. executeBindings adds bit 0x10 or 0x20 itself to remember which
 * branch of the reload test was taken.
 */
package com.calnodex.edgeaction.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calnodex.edgeaction.binding.ViewBindings;
import com.calnodex.edgeaction.view.edge_gcalendar.CalendarPresenter;

public class GCalendarItemBinding4
  extends GCalendarBaseBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;
  private GCalendarClickListener mViewModelActionOnClickAndroidViewViewOnClickListener;
  private long mDirtyFlags = -1L;
  private final LinearLayout mboundView0;
  private final AppCompatButton mboundView1;
  
  public GCalendarItemBinding4(DataBindingComponent bindingComponent, View root)
  {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  
  private GCalendarItemBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    // The base class gets no view argument; both bound views are kept here, from slots 0 and 1.
    super(bindingComponent, root, 1);
    this.mboundView0 = ((LinearLayout)bindings[0]);
    this.mboundView0.setTag(null);
    this.mboundView1 = ((AppCompatButton)bindings[1]);
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  private boolean onChangeViewModel(CalendarPresenter viewModel, int fieldId)
  {
    if (fieldId == 0) {
      synchronized (this)
      {
        this.mDirtyFlags |= 1L;
        return true;
      }
    }
    if (fieldId == 25) {
      synchronized (this)
      {
        this.mDirtyFlags |= 2L;
        return true;
      }
    }
    if (fieldId == 30) {
      synchronized (this)
      {
        this.mDirtyFlags |= 4L;
        return true;
      }
    }
    return false;
  }
  
  @Override
  public void setViewModel(CalendarPresenter viewModel)
  {
    updateRegistration(0, viewModel);
    this.mViewModel = viewModel;
    synchronized (this)
    {
      this.mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(60);
    super.requestRebind();
  }
  
  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (60 == variableId) {
      setViewModel((CalendarPresenter) variable);
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    if (localFieldId != 0) {
      return false;
    }
    return onChangeViewModel((CalendarPresenter)object, fieldId);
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
    CalendarPresenter viewModel = this.mViewModel;
    GCalendarClickListener signInListener = null;
    boolean layoutVisible = false;
    // Mask 0xF spans every externally set bit, so any change re-evaluates the reload test.
    long changedFlags = dirtyFlags & 0xFL;
    boolean notNeedsReload;
    if (changedFlags != 0L)
    {
      // A null presenter is treated as not needing reload, so notNeedsReload becomes true.
      notNeedsReload = !(viewModel != null ? viewModel.isNeedsReload() : false);
      if (changedFlags != 0L) {
        // Only one of 0x20 and 0x10 is added per pass. 0x20 means no reload is needed and gates
        // the isShowingCalendars call below, so that call is skipped while a reload is needed.
        if (notNeedsReload) {
          dirtyFlags |= 0x20L;
        } else {
          dirtyFlags |= 0x10L;
        }
      }
      // Mask 9 takes only bits 1 and 8, so the sign-in listener is rebuilt for a new presenter or
      // a full invalidation, but not for changes of fields 25 or 30.
      if ((dirtyFlags & 9L) != 0L && viewModel != null)
      {
        GCalendarClickListener listener = this.mViewModelActionOnClickAndroidViewViewOnClickListener;
        if (listener == null)
        {
          listener = new GCalendarClickListener();
          this.mViewModelActionOnClickAndroidViewViewOnClickListener = listener;
        }
        signInListener = listener.setValue(viewModel);
      }
    }
    else
    {
      notNeedsReload = false;
    }
    // Worked case: a presenter with isNeedsReload false and isShowingCalendars true gives 0x20,
    // showingCalendars true and a visible layout. isNeedsReload true gives 0x10 and a hidden
    // layout, whatever isShowingCalendars would return.
    boolean showingCalendars = (0x20L & dirtyFlags) != 0L && viewModel != null ? viewModel.isShowingCalendars() : false;
    long visibilityFlags = 0xFL & dirtyFlags;
    if (visibilityFlags != 0L && notNeedsReload) {
      layoutVisible = showingCalendars;
    }
    if (visibilityFlags != 0L) {
      ViewBindings.setVisible(this.mboundView0, layoutVisible);
    }
    // With no presenter, signInListener stays null and the button's click handler is removed.
    if ((dirtyFlags & 9L) != 0L) {
      this.mboundView1.setOnClickListener(signInListener);
    }
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (this.mDirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      this.mDirtyFlags = 8L;
    }
    requestRebind();
  }
  
  public static class GCalendarClickListener
    implements View.OnClickListener
  {
    private CalendarPresenter value;
    
    public GCalendarClickListener setValue(CalendarPresenter value)
    {
      this.value = value;
      if (value == null) {
        return null;
      }
      return this;
    }
    
    @Override
    public void onClick(View view)
    {
      this.value.onSignInClick(view);
    }
  }
}
