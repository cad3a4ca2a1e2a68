/*
 * Binds a FaqScene to a layout with a progress bar and a WebView, which are shown in turn
 * depending on the scene's observable loading flag. Setting the scene marks bit 2, a change on the
 * loading flag marks bit 1, and invalidateAll marks bit 4; any of these makes executeBindings read
 * the flag again. Only the loading ObservableBoolean is registered for change tracking, at local
 * field 0, and that happens during executeBindings rather than in the setter.
 */
package com.calnodex.edgeaction.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.calnodex.edgeaction.binding.ViewBindings;
import com.calnodex.edgeaction.ui.faq.FaqScene;

public class FaqBinding
  extends FaqBaseBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;
  private long mDirtyFlags = -1L;
  private final LinearLayout mboundView0;
  private final ProgressBar mboundView1;
  
  public FaqBinding(DataBindingComponent bindingComponent, View root)
  {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  
  private FaqBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    // Slot 2 is the WebView, and slots 0 and 1 are the root layout and the progress bar.
    super(bindingComponent, root, 1, (WebView)bindings[2]);
    this.mboundView0 = ((LinearLayout)bindings[0]);
    this.mboundView0.setTag(null);
    this.mboundView1 = ((ProgressBar)bindings[1]);
    this.mboundView1.setTag(null);
    this.webView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  private boolean onChangeLoading(ObservableBoolean loading, int fieldId)
  {
    // Field id 0 is the whole-object change an ObservableBoolean reports when its value is set.
    if (fieldId == 0) {
      synchronized (this)
      {
        this.mDirtyFlags |= 1L;
        return true;
      }
    }
    return false;
  }
  
  @Override
  public void setFaqScene(FaqScene faqScene)
  {
    this.scene = faqScene;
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
      setFaqScene((FaqScene) variable);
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
    return onChangeLoading((ObservableBoolean)object, fieldId);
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
    ObservableBoolean loading = null;
    FaqScene faqScene = this.scene;
    boolean isLoading = false;
    long changedFlags = dirtyFlags & 7L;
    boolean notLoading;
    if (changedFlags != 0L)
    {
      if (faqScene != null) {
        loading = faqScene.loading;
      }
      // Registering again on each pass moves observation to the new scene's loading flag whenever
      // the scene is replaced.
      updateRegistration(0, loading);
      if (loading != null) {
        // With no scene or no flag, isLoading stays false, so the progress bar is hidden and the
        // WebView shown; with loading true it is the reverse.
        isLoading = loading.get();
      }
      notLoading = !isLoading;
    }
    else
    {
      notLoading = false;
    }
    if (changedFlags != 0L)
    {
      ViewBindings.setVisible(this.mboundView1, isLoading);
      ViewBindings.setVisible(this.webView, notLoading);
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
}
