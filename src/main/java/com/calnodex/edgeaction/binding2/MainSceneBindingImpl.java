/*
 * Binds a MainScene to a layout with a root LinearLayout, a progress bar, a ViewPager and a
 * TabLayout. setScene stores the scene and marks bit 4. executeBindings then subscribes slot 0 to
 * the scene's isLoading and slot 1 to its pageFragments, so later changes in those observables
 * return through onFieldChange as bits 1 and 2. While loading, the progress bar shows and the
 * pager hides, and the pager's adapter is whatever pageFragments holds; bit 8 marks a full
 * invalidation.
 */
package com.calnodex.edgeaction.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.binding.ViewBindings;
import com.calnodex.edgeaction.binding.ViewPagerBindings;
import com.calnodex.edgeaction.ui.setting.MainScene;
import com.google.android.material.tabs.TabLayout;

public class MainSceneBindingImpl extends MainSceneBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final ProgressBar progressBar;
    private long mDirtyFlags = -1L;

    static {
        // The tab layout is found by its id rather than by a binding tag and is stored at slot 3
        // of the mapped array.
        sViewsWithIds.put(R.id.tab_layout, 3);
    }

    public MainSceneBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private MainSceneBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Two observable slots are reserved: 0 for isLoading and 1 for pageFragments. Array
        // indexes 0, 3 and 2 become the inherited container, tab layout and pager.
        super(bindingComponent, view, 2, (LinearLayout)objArr[0], (TabLayout)objArr[3], (ViewPager)objArr[2]);
        this.mDirtyFlags = -1L;
        this.tabContainer.setTag(null);
        this.progressBar = (ProgressBar)objArr[1];
        this.progressBar.setTag(null);
        this.viewPager.setTag(null);
        setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8 alone selects every block, because masks 13, 14 and 15 all contain it.
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Slot 0 callback: any change (field id 0) of the loading flag sets bit 1, which redraws only
     * the visibility step.
     */
    private boolean onChangeLoading(ObservableBoolean loading, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    /**
     * Slot 1 callback: a change of the held adapter sets bit 2, which redraws only the pager
     * adapter.
     */
    private boolean onChangeTabs(ObservableField<androidx.fragment.app.FragmentPagerAdapter> tabs, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        return true;
    }

    @Override
    public void setScene(MainScene mainScene) {
        this.mainScene = mainScene;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (60 == variableId) {
            setScene((MainScene) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        if (i == 0) {
            return onChangeLoading((ObservableBoolean) obj, i2);
        }
        if (i != 1) {
            return false;
        }
        return onChangeTabs((ObservableField) obj, i2);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        MainScene mainScene = this.mainScene;
        boolean loading = false;
        androidx.fragment.app.FragmentPagerAdapter pages = null;
        boolean showPager;
        // Masks: 13 = 8|4|1 covers the loading flag, 14 = 8|4|2 covers the pager adapter, and 15
        // covers both.
        if ((15 & dirtyFlags) != 0) {
            if ((13 & dirtyFlags) != 0) {
                ObservableBoolean isLoading;
                if (mainScene != null) {
                    isLoading = mainScene.isLoading;
                } else {
                    isLoading = null;
                }
                // Registering on every pass moves slot 0 to the current scene's flag, or to null
                // when the scene is null.
                updateRegistration(0, isLoading);
                if (isLoading != null) {
                    loading = isLoading.get();
                }
                // Example: isLoading true gives loading true and showPager false. A null scene or
                // null flag leaves loading false, so the pager shows and the bar hides.
                showPager = !loading;
            } else {
                showPager = false;
            }
            if ((14 & dirtyFlags) != 0) {
                ObservableField<androidx.fragment.app.FragmentPagerAdapter> pageFragments;
                if (mainScene != null) {
                    pageFragments = mainScene.pageFragments;
                } else {
                    pageFragments = null;
                }
                // As with slot 0, the adapter observable is subscribed again from the current
                // scene.
                updateRegistration(1, pageFragments);
                if (pageFragments != null) {
                    pages = pageFragments.get();
                }
            }
        } else {
            showPager = false;
        }
        if ((13 & dirtyFlags) != 0) {
            ViewBindings.setVisible(this.progressBar, loading);
            ViewBindings.setVisible(this.viewPager, showPager);
        }
        if ((14 & dirtyFlags) != 0) {
            // A null scene or an empty field passes a null adapter to the pager.
            ViewPagerBindings.setAdapter(this.viewPager, pages);
        }
    }
}
