/*
 * Hosts three included calendar layouts (login, content and network) inside one LinearLayout and
 * feeds all three the same CalendarPresenter. The presenter is registered in observer slot 0, so a
 * new presenter or a whole-object change on it sets bit 0x1, and invalidateAll sets 0x2. When
 * either bit is set, executeBindings passes the presenter down; it then flushes every include on
 * every pass. invalidateAll and hasPendingBindings cascade into the three includes in the same
 * way.
 */
package com.calnodex.edgeaction.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calnodex.edgeaction.BR;
import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.view.edge_gcalendar.CalendarPresenter;

@SuppressWarnings("unchecked")
public class GCalendarBinding3 extends GCalendarBaseBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The three layouts are included inside root index 0 and map to binding indices 1, 2 and
        // 3, which the constructor casts to the three include bindings.
        sIncludes.setIncludes(0,
                new String[]{"layout_gcalendar_login", "layout_gcalendar_content", "layout_gcalendar_network"},
                new int[]{1, 2, 3},
                new int[]{R.layout.layout_gcalendar_login,
                        R.layout.layout_gcalendar_content,
                        R.layout.layout_gcalendar_network});
        sViewsWithIds = null;
    }

    private final GCalendarButtonBinding loginInclude;
    private final LinearLayout rootLayout;
    private final CalendarBinding contentInclude;
    private final GCalendarBinding networkInclude;
    // value is dirty
    private long dirtyFlags = -1;

    public GCalendarBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private GCalendarBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 reserves the single observer slot, used for the presenter.
        super(bindingComponent, root, 1
        );
        this.loginInclude = (GCalendarButtonBinding) bindings[1];
        // setContainedBinding makes this binding the parent of the include, so a rebind request
        // from the include is routed through this binding.
        setContainedBinding(this.loginInclude);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentInclude = (CalendarBinding) bindings[2];
        setContainedBinding(this.contentInclude);
        this.networkInclude = (GCalendarBinding) bindings[3];
        setContainedBinding(this.networkInclude);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the invalidate-all bit; together with 0x1 it forms the 0x3 mask that
            // executeBindings checks.
            dirtyFlags = 0x2L;
        }
        this.loginInclude.invalidateAll();
        this.contentInclude.invalidateAll();
        this.networkInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any include counts as pending work for the whole layout, and the first
        // include that reports it ends the check.
        if (loginInclude.hasPendingBindings()) {
            return true;
        }
        if (contentInclude.hasPendingBindings()) {
            return true;
        }
        if (networkInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 60 is accepted, and its value is cast to CalendarPresenter, so a value of
        // another type throws ClassCastException here.
        if (60 == variableId) {
            setViewModel((CalendarPresenter) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((CalendarPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(CalendarPresenter Object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable CalendarPresenter viewModel) {
        // Registering before storing moves slot 0's listener from the old presenter to the new
        // one; passing null just drops the listener.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CalendarPresenter viewModel = this.viewModel;
        // Runs for a new presenter, a whole-object change on it, or invalidateAll; a null
        // presenter is passed on unchanged to all three includes.
        if ((dirtyFlags & 0x3L) != 0) {
            // pass the presenter on to the included layouts
            this.loginInclude.setEvent(viewModel);
            this.contentInclude.setCalendar(viewModel);
            this.networkInclude.setEvent(viewModel);
        }
        // These flushes run on every pass, even when none of this binding's bits were set, so
        // pending work inside an include is carried out here.
        executeBindingsOn(loginInclude);
        executeBindingsOn(contentInclude);
        executeBindingsOn(networkInclude);
    }
}
