/*
 * Binds an event row layout to an EventViewHolder, whose four observable string fields (title,
 * date, location, time) feed five text views and the visibility of two containers. Each change
 * source sets one bit in dirtyFlags under the instance lock and asks for a rebind. executeBindings
 * then takes and clears those bits and redoes only the view updates whose mask overlaps them. A
 * new holder or invalidateAll sets a bit that is part of every mask, so all four fields are read
 * again and observed again. The holder object is not observed itself; only its four fields are.
 */
package com.calnodex.edgeaction.binding2;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.calnodex.edgeaction.BR;
import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.adapter.holder.EventViewHolder;
import com.calnodex.edgeaction.binding.ViewBindings;
import com.calnodex.edgeaction.external.custom_views.MarqueeTextView;

public class EventBinding extends MarqueeBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // eventColor has no binding expression, so mapBindings finds it by id and puts it at index
        // 7 of the 8-entry bindings array; indices 0–6 are the tagged views the constructor
        // unpacks.
        sViewsWithIds.put(R.id.eventColor, 7);
    }

    private final LinearLayout rootLayout;
    private final TextView dateText;
    private final LinearLayout detailContainer;
    private final MarqueeTextView titleText;
    private final LinearLayout locationContainer;
    // value is dirty
    private long dirtyFlags = -1;

    public EventBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private EventBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 reserves observer slots 0–3, which onFieldChange dispatches on; the view at index
        // 7 and the marquee views at indices 3 and 6 go to the base class instead of to fields
        // here.
        super(bindingComponent, root, 4
                , (View) bindings[7]
                , (MarqueeTextView) bindings[3]
                , (MarqueeTextView) bindings[6]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing the tag removes the marker that mapBindings used to locate this view, so no
        // stale binding tag is left on it.
        this.rootLayout.setTag(null);
        this.dateText = (TextView) bindings[1];
        this.dateText.setTag(null);
        this.detailContainer = (LinearLayout) bindings[2];
        this.detailContainer.setTag(null);
        this.titleText = (MarqueeTextView) bindings[4];
        this.titleText.setTag(null);
        this.locationContainer = (LinearLayout) bindings[5];
        this.locationContainer.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        // Replaces the -1 that the flags field starts with by the single invalidate-all bit, and
        // schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit map: 0x1 title, 0x2 date, 0x4 location, 0x8 time, 0x10 new holder, 0x20
            // invalidate-all. Plain assignment is enough because 0x20 is part of every mask that
            // executeBindings tests.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only this binding's own bits count, since the layout has no included bindings to
            // ask.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Slot numbers follow updateRegistration order: 0 title, 1 date, 2 location, 3 time.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false, which tells the caller that this layout does not own that
        // variable.
        if (59 == variableId) {
            setViewModel((EventViewHolder) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number that executeBindings passed to updateRegistration; a
        // slot outside 0–3 returns false and requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeDate((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeLocation((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeTime((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(ObservableField<String> Object, int fieldId) {
        // Only a whole-object change id (BR._all) marks the field dirty; any other property id
        // returns false, so nothing is rebound.
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDate(ObservableField<String> Object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLocation(ObservableField<String> Object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTime(ObservableField<String> Object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable EventViewHolder viewModel) {
        // The holder is stored without being registered, so only its fields are watched; bit 0x10
        // sits in all four field masks, so every field is read again from the new holder.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        // Uses the same id 59 that setVariable accepts, so listeners on this binding see the
        // variable change.
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, so a change that arrives while views are
        // being written sets fresh bits for the next pass and is not lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        EventViewHolder viewModel = this.viewModel;
        String titleJavaLangString = null;
        String locationJavaLangString = null;
        boolean locationHasLocation = false;
        String timeJavaLangString = null;
        String dateJavaLangString = null;
        boolean timeHasTime = false;

        // 0x3f covers all six bits. Example: if only date changed, the flags are 0x2, so only the
        // 0x32 blocks run and only dateText is rewritten.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {
                    ObservableField<String> title = null;

                    if (viewModel != null) {
                        // read title
                        title = viewModel.title;
                    }
                    // Called even when title is null: it points slot 0's observer at the current
                    // field, or drops the observer when there is no holder or no field.
                    updateRegistration(0, title);


                    if (title != null) {
                        // read title.get()
                        titleJavaLangString = title.get();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                    ObservableField<String> date = null;

                    if (viewModel != null) {
                        // read date
                        date = viewModel.date;
                    }
                    updateRegistration(1, date);


                    if (date != null) {
                        // read date.get()
                        dateJavaLangString = date.get();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                    ObservableField<String> location = null;

                    if (viewModel != null) {
                        // read location
                        location = viewModel.location;
                    }
                    updateRegistration(2, location);


                    // A null field leaves the string null, and TextUtils.isEmpty treats null and
                    // "" alike, so locationHasLocation is false in both cases.
                    if (location != null) {
                        // read location.get()
                        locationJavaLangString = location.get();
                    }


                    // read !TextUtils.isEmpty(location.get())
                    locationHasLocation = !TextUtils.isEmpty(locationJavaLangString);
            }
            if ((dirtyFlags & 0x38L) != 0) {
                    ObservableField<String> time = null;

                    if (viewModel != null) {
                        // read time
                        time = viewModel.time;
                    }
                    updateRegistration(3, time);


                    // Unlike location, time is only checked for null: an empty string still makes
                    // timeHasTime true, so detailContainer gets true while titleView shows "".
                    if (time != null) {
                        // read time.get()
                        timeJavaLangString = time.get();
                    }


                    // read time.get() != null
                    timeHasTime = timeJavaLangString != null;
            }
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // The time value goes to titleView below.
            TextViewBindingAdapter.setText(this.dateText, dateJavaLangString);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            ViewBindings.setVisible(this.detailContainer, timeHasTime);
            TextViewBindingAdapter.setText(this.titleView, timeJavaLangString);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // titleText, the marquee view at index 4, gets the title string under the same 0x31
            // mask that read it.
            TextViewBindingAdapter.setText(this.titleText, titleJavaLangString);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            ViewBindings.setVisible(this.locationContainer, locationHasLocation);
            // The location visibility and the subtitleView text share the 0x34 mask, so they
            // always change together.
            TextViewBindingAdapter.setText(this.subtitleView, locationJavaLangString);
        }
    }
}
