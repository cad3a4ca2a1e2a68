/*
 * Binds a SeekBarViewModel to a row with a title, a value text and a seek bar, and routes the
 * bar's touch callbacks back to the model. setHandleSetting (variable id 17) subscribes slot 0 to
 * the model and marks bit 1, and later property changes arrive through onFieldChange, which maps
 * each property id to its own bit. executeBindings reads and clears the bits and updates only the
 * views whose mask matches, so a change of field 58, for example, rewrites just the value text.
 * Bit 64 is a full invalidation and bit 1 refreshes everything.
 */
package com.calnodex.edgeaction.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.calnodex.edgeaction.subscription.seekbar.SeekBarViewModel;

public class SeekBarItemBindingImpl extends HandleSettingItemBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout rootLayout;
    private final TextView titleText;
    private final AppCompatTextView valueText;
    private final AppCompatSeekBar seekBar;
    /**
     * Both listener instances are created once and rebound to the current model on each pass that
     * carries bit 1 or 64.
     */
    private TrackingStopListener trackingStopListener;
    private ProgressChangeListener progressListener;
    private long mDirtyFlags = -1L;

    public SeekBarItemBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Four slots hold the root, the title, the value text and the seek bar, which the private
        // constructor reads by index.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private SeekBarItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 1);
        this.mDirtyFlags = -1L;
        this.rootLayout = (LinearLayout)objArr[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView)objArr[1];
        this.titleText.setTag(null);
        this.valueText = (AppCompatTextView)objArr[2];
        this.valueText.setTag(null);
        this.seekBar = (AppCompatSeekBar)objArr[3];
        this.seekBar.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 64 alone selects every block, because every view mask in executeBindings includes
            // it.
            this.mDirtyFlags = 64L;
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
     * Maps property id to bit: 0 (all) to 1, 55 to 2, 58 to 4, 32 to 8, 34 to 16 and 41 to 32.
     * Unknown ids mark nothing and return false.
     */
    private boolean onItemChange(SeekBarViewModel seekBarViewModel, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        } else if (i == 55) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        } else if (i == 58) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        } else if (i == 32) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        } else if (i == 34) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }
            return true;
        } else if (i != 41) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
            }
            return true;
        }
    }

    @Override
    public void setHandleSetting(SeekBarViewModel seekBarViewModel) {
        // Moves the slot 0 subscription to the new model, so the old model's changes no longer
        // reach this binding.
        updateRegistration(0, seekBarViewModel);
        this.handleSetting = seekBarViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (17 == variableId) {
            setHandleSetting((SeekBarViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        if (i != 0) {
            return false;
        }
        return onItemChange((SeekBarViewModel) obj, i2);
    }

    @Override
    protected void executeBindings() {
        TrackingStopListener trackingStopListener2;
        long dirtyFlags;
        ProgressChangeListener progressChangeListener;
        String title;
        String subtitle;
        int max;
        int min;
        int progress = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        SeekBarViewModel seekBarViewModel = this.handleSetting;
        // 127 is all seven bits. Each mask below is 64|1 plus the bit of one property, e.g. 67 =
        // 64|2|1 for the title and 69 = 64|4|1 for the value text.
        if ((dirtyFlags & 127) != 0) {
            if ((dirtyFlags & 67) == 0 || seekBarViewModel == null) {
                title = null;
            } else {
                title = seekBarViewModel.getTitle();
            }
            // A null model yields max 0 and min 0 and null texts. The model keeps the bar's maximum
            // under its progress property (field 32), its minimum under max (field 34) and the
            // position under min (field 41), as its callers fill it.
            max = (dirtyFlags & 73) != 0 && seekBarViewModel != null ? seekBarViewModel.getProgress() : 0;
            // The listeners depend only on which model is bound, so they are rebuilt just for bits
            // 1 or 64 (mask 65).
            if ((dirtyFlags & 65) == 0 || seekBarViewModel == null) {
                trackingStopListener2 = null;
                progressChangeListener = null;
            } else {
                if (this.trackingStopListener == null) {
                    this.trackingStopListener = new TrackingStopListener();
                }
                trackingStopListener2 = this.trackingStopListener.bind(seekBarViewModel);
                if (this.progressListener == null) {
                    this.progressListener = new ProgressChangeListener();
                }
                progressChangeListener = this.progressListener.bind(seekBarViewModel);
            }
            // Mask 81 = 64|16|1 ties this value to field 34, and mask 97 = 64|32|1 below ties the
            // progress to field 41.
            min = (dirtyFlags & 81) == 0 || seekBarViewModel == null ? 0 : seekBarViewModel.getMax();
            if ((dirtyFlags & 97) != 0 && seekBarViewModel != null) {
                progress = seekBarViewModel.getMin();
            }
            if ((dirtyFlags & 69) == 0 || seekBarViewModel == null) {
                subtitle = null;
            } else {
                subtitle = seekBarViewModel.getSubtitle();
            }
        } else {
            subtitle = null;
            title = null;
            max = 0;
            trackingStopListener2 = null;
            progressChangeListener = null;
            min = 0;
            progress = 0;
        }
        if ((67 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((69 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.valueText, subtitle);
        }
        if ((73 & dirtyFlags) != 0) {
            // Example: after field 32 changes, only bit 8 is set, so 73 matches and only setMax
            // runs; min, progress and both texts stay untouched.
            this.seekBar.setMax(max);
        }
        // SeekBar.setMin exists only from API 26, so on older devices this step is skipped and the
        // bar keeps its minimum.
        if ((81 & dirtyFlags) != 0 && ViewDataBinding.getBuildSdkInt() >= 26) {
            this.seekBar.setMin(min);
        }
        if ((97 & dirtyFlags) != 0) {
            SeekBarBindingAdapter.setProgress(this.seekBar, progress);
        }
        if ((65 & dirtyFlags) != 0) {
            // Start-tracking and the attr-changed listener are passed as null; only stop-tracking
            // and progress changes reach the model.
            SeekBarBindingAdapter.setOnSeekBarChangeListener(this.seekBar, null, trackingStopListener2, progressChangeListener, null);
        }
    }

    /**
     * Forwards every progress change, with its fromUser flag, to the bound model. bind returns
     * null for a null model, so no listener that would dereference it is set.
     */
    public static class ProgressChangeListener implements SeekBarBindingAdapter.OnProgressChanged {
        private SeekBarViewModel item;

        public ProgressChangeListener bind(SeekBarViewModel seekBarViewModel) {
            this.item = seekBarViewModel;
            if (seekBarViewModel == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
            this.item.handleProgressChanged(seekBar, i, z);
        }
    }

    /**
     * Forwards the end of a drag to the bound model's handleTrackingStopped, with the same null
     * handling in bind.
     */
    public static class TrackingStopListener implements SeekBarBindingAdapter.OnStopTrackingTouch {
        private SeekBarViewModel item;

        public TrackingStopListener bind(SeekBarViewModel seekBarViewModel) {
            this.item = seekBarViewModel;
            if (seekBarViewModel == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            this.item.handleTrackingStopped(seekBar);
        }
    }
}
