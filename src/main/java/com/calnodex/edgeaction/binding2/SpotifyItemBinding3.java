/*
 * Binds a SpotifyPlayer to a layout whose root LinearLayout is visible only when the player's
 * connection state equals 4, and whose button passes clicks to the player's onPlayClick. A new
 * player or whole-player change sets bit 1, a change of field id 19 sets bit 2, and invalidateAll
 * sets bit 4. executeBindings snapshots and clears the bits under the lock and rewrites only the
 * parts those bits cover.
 */
package com.calnodex.edgeaction.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calnodex.edgeaction.binding.ViewBindings;
import com.calnodex.edgeaction.view.edge_new_spotify.SpotifyPlayer;

public class SpotifyItemBinding3
  extends SpotifyBaseBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;
  private SpotifyClickListener mViewModelConnectOnClickAndroidViewViewOnClickListener;
  /**
   * Every bit stays pending until the constructor's invalidateAll replaces the value with the
   * full-refresh bit 4.
   */
  private long mDirtyFlags = -1L;
  private final LinearLayout mboundView0;
  private final AppCompatButton mboundView1;
  
  public SpotifyItemBinding3(DataBindingComponent bindingComponent, View root)
  {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  
  private SpotifyItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    // Passes one local field, used for the player registered in setViewModel; the two views come
    // from slots 0 and 1.
    super(bindingComponent, root, 1);
    this.mboundView0 = ((LinearLayout)bindings[0]);
    this.mboundView0.setTag(null);
    this.mboundView1 = ((AppCompatButton)bindings[1]);
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  /**
   * Returning true asks the base binding for a rebind; other field ids mark nothing dirty.
   */
  private boolean onChangeViewModel(SpotifyPlayer viewModel, int fieldId)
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
  public void setViewModel(SpotifyPlayer viewModel)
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
      setViewModel((SpotifyPlayer) variable);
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
    return onChangeViewModel((SpotifyPlayer)object, fieldId);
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
    SpotifyPlayer viewModel = this.mViewModel;
    SpotifyClickListener connectListener = null;
    boolean connectVisible = false;
    // Mask 7 re-evaluates visibility for any change. Mask 5 leaves out bit 2, so a field 19 change
    // on its own keeps the current click listener.
    long changedFlags = 7L & dirtyFlags;
    if (changedFlags != 0L)
    {
      // A null player counts as state 0 and hides the layout; state 4 shows it, and any other
      // value hides it.
      if ((viewModel != null ? viewModel.getConnectionState() : 0) == 4) {
        connectVisible = true;
      }
      if ((dirtyFlags & 5L) != 0L && viewModel != null)
      {
        // The listener object is created once and re-pointed at the current player on later
        // passes.
        SpotifyClickListener listener = this.mViewModelConnectOnClickAndroidViewViewOnClickListener;
        if (listener == null)
        {
          listener = new SpotifyClickListener();
          this.mViewModelConnectOnClickAndroidViewViewOnClickListener = listener;
        }
        connectListener = listener.setValue(viewModel);
      }
    }
    if (changedFlags != 0L) {
      ViewBindings.setVisible(this.mboundView0, connectVisible);
    }
    if ((dirtyFlags & 5L) != 0L) {
      // With a null player, connectListener stays null, so the button's click handler is removed.
      this.mboundView1.setOnClickListener(connectListener);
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
  
  public static class SpotifyClickListener
    implements View.OnClickListener
  {
    private SpotifyPlayer value;
    
    public SpotifyClickListener setValue(SpotifyPlayer value)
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
      this.value.onPlayClick(view);
    }
  }
}
