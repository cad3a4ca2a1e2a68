/*
 * Binds the inherited title and subtitle strings into two text views under a LinearLayout root. It
 * has no observable slots and accepts no variables through setVariable, so its dirty bits come
 * only from the initial -1 and invalidateAll, after which executeBindings writes both texts.
 */
package com.calnodex.edgeaction.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class TextPairBinding extends LabelsBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private final AppCompatTextView titleView;
    private final AppCompatTextView subtitleView;
    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout;

    public TextPairBinding(DataBindingComponent bindingComponent, View root) {
        // Three mapped views: root 0, title 1, subtitle 2; no includes and no id-only views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private TextPairBinding(DataBindingComponent bindingComponent, View root, Object[] map) {
        // Zero observable slots; onFieldChange accordingly reports no change.
        super(bindingComponent, root, 0);
        rootLayout = (LinearLayout) map[0];
        rootLayout.setTag(null);
        titleView = (AppCompatTextView) map[1];
        titleView.setTag(null);
        subtitleView = (AppCompatTextView) map[2];
        subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 lies in both masks 0x5 and 0x6, so the next pass writes title and subtitle.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so title and subtitle cannot be set through setVariable.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Snapshot and clear under the lock so a concurrent invalidateAll schedules another
            // pass rather than being lost.
            this.dirtyFlags = 0;
        }
        String title = this.title;
        String subtitle = this.subtitle;

        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
        }
    }
}
