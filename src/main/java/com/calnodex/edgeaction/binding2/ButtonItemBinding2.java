/*
 * Binds a WeatherViewModel to a layout whose root LinearLayout is shown only when the model's
 * state equals 2, and whose button sends clicks to the model's openLocationScene. Setting the
 * model, observed field changes and invalidateAll each set bits in mDirtyFlags: 1 for a new model
 * or a whole-model change, 2 for field id 19, and 4 for a full refresh. executeBindings takes and
 * clears those bits under the lock, then updates only the views those bits cover.
 */
package com.calnodex.edgeaction.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calnodex.edgeaction.binding.ViewBindings;
import com.calnodex.edgeaction.weather2.WeatherViewModel;

public class ButtonItemBinding2
  extends FolderBaseBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;
  private ButtonClickListener mViewModelOpenLocationSceneAndroidViewViewOnClickListener;
  /**
   * Starts with every bit set, so the binding reads as pending until the constructor's
   * invalidateAll replaces the value with 4.
   */
  private long mDirtyFlags = -1L;
  private final LinearLayout mboundView0;
  
  public ButtonItemBinding2(DataBindingComponent bindingComponent, View root)
  {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  
  private ButtonItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    // The button is mapped slot 1 and the root layout is slot 0.
    super(bindingComponent, root, 1, (AppCompatButton)bindings[1]);
    this.actionButton.setTag(null);
    this.mboundView0 = ((LinearLayout)bindings[0]);
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  /**
   * Returning true tells the base binding that a rebind is needed; any other field id marks
   * nothing.
   */
  private boolean onChangeViewModel(WeatherViewModel viewModel, int fieldId)
  {
    if (fieldId == 0) {
      synchronized (this)
      {
        this.mDirtyFlags |= 1L;
        return true;
      }
    }
    if (fieldId == 19) {
      synchronized (this)
      {
        this.mDirtyFlags |= 2L;
        return true;
      }
    }
    return false;
  }
  
  @Override
  public void setViewModel(WeatherViewModel viewModel)
  {
    // Local field 0 is where the model is observed, so its changes arrive in onFieldChange with
    // that id.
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
      setViewModel((WeatherViewModel) variable);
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
    return onChangeViewModel((WeatherViewModel)object, fieldId);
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
    ButtonClickListener locationListener = null;
    WeatherViewModel viewModel = this.mViewModel;
    boolean layoutVisible = false;
    // Mask 7 covers all three bits, so any change recomputes visibility. The listener is refreshed
    // only under mask 5, so a field 19 change on its own keeps the current handler.
    long changedFlags = 7L & dirtyFlags;
    if (changedFlags != 0L)
    {
      // A null model counts as state 0 and hides the layout; state 2 shows it, and any other value
      // hides it.
      if ((viewModel != null ? viewModel.getState() : 0) == 2) {
        layoutVisible = true;
      }
      if ((dirtyFlags & 5L) != 0L && viewModel != null)
      {
        // The listener object is created once and re-pointed at the current model on later passes.
        ButtonClickListener listener = this.mViewModelOpenLocationSceneAndroidViewViewOnClickListener;
        if (listener == null)
        {
          listener = new ButtonClickListener();
          this.mViewModelOpenLocationSceneAndroidViewViewOnClickListener = listener;
        }
        locationListener = listener.setValue(viewModel);
      }
    }
    if ((dirtyFlags & 5L) != 0L) {
      // With a null model, locationListener stays null and the button's click handler is removed.
      this.actionButton.setOnClickListener(locationListener);
    }
    if (changedFlags != 0L) {
      ViewBindings.setVisible(this.mboundView0, layoutVisible);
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
      this.mDirtyFlags = 4L;
    }
    requestRebind();
  }
  
  public static class ButtonClickListener
    implements View.OnClickListener
  {
    private WeatherViewModel value;
    
    public ButtonClickListener setValue(WeatherViewModel value)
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
      this.value.openLocationScene(view);
    }
  }
}
