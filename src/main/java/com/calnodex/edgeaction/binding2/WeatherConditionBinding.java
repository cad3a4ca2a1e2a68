/*
 * Binds a WeatherViewModel's current weather condition to a detail card. The card shows the city
 * name, temperature, time, weather text and icon, puts six values on buttons, hides or shows the
 * root from the model's state, and attaches a forecast click handler to an inner layout. Two
 * observed sources feed mDirtyFlags: the model itself as local field 0, and its currentCondition
 * ObservableField as local field 1. Each change sets its own bit. executeBindings takes and clears
 * the bits under the lock and refreshes only the groups whose masks include them, so a new
 * condition value updates the text without touching visibility or the listener.
 */
package com.calnodex.edgeaction.binding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.calnodex.edgeaction.binding.ImageBindings;
import com.calnodex.edgeaction.binding.ViewBindings;
import com.calnodex.edgeaction.external.custom_views.MarqueeTextView;
import com.calnodex.edgeaction.retrofit.weather.common.WeatherTemperatureRange;
import com.calnodex.edgeaction.retrofit.weather.common.WeatherTemperatureSummary;
import com.calnodex.edgeaction.retrofit.weather.condition.WeatherCurrentCondition;
import com.calnodex.edgeaction.weather2.WeatherViewModel;

public class WeatherConditionBinding extends EdgeDetailBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id-only views, mapBindings finds all thirteen slots, 0 to 12, through their binding
     * tags.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout mboundView0;
    private final LinearLayout mboundView12;
    /**
     * Created once and kept across rebinds. withViewModel re-points it at the current model each
     * time the listener group is rebound.
     */
    private WeatherConditionBinding.WeatherClickListener mWeatherClickListener;
    // bit 0: item, bit 1: item's current condition, bit 2: item property 19, bit 3: rebind everything
    private long mDirtyFlags = -0x1L;

    public WeatherConditionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private WeatherConditionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves observer slot 0 for the model and slot 1 for its
        // currentCondition field, matching the two cases in onFieldChange.
        super(bindingComponent, root, 2
            , (Button) bindings[6]
            , (Button) bindings[8]
            , (Button) bindings[7]
            , (Button) bindings[9]
            , (Button) bindings[11]
            , (Button) bindings[10]
            , (ImageView) bindings[3]
            , (MarqueeTextView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
        );
        // Each view's binding tag is cleared once mapBindings has used it to place the view in the
        // bindings array.
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.thirdButton.setTag(null);
        this.fourthButton.setTag(null);
        this.fifthButton.setTag(null);
        this.sixthButton.setTag(null);
        this.iconView.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // mboundView12 is the inner layout that receives the forecast click listener.
        this.mboundView12 = (LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.marqueeText.setTag(null);
        this.labelView.setTag(null);
        this.valueView.setTag(null);
        this.captionView.setTag(null);
        setRootTag(root);
        // Sets only bit 3, which every mask in executeBindings includes, so the first pass fills
        // every view and registers the condition field.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops any finer bits, because a full rebind covers
                // them all.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work, including the all-ones start value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setItem(WeatherViewModel Item) {
        // Registers the new model as local field 0, replacing the observer on any earlier one. The
        // condition field of the new model is registered separately during executeBindings.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 60 is the variable id that setVariable accepts for the item.
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false, so generic callers can tell that this layout has no such
        // variable.
        if (60 == variableId) {
            setItem((WeatherViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((WeatherViewModel) object, fieldId);
            case 1 :
                // Local field 1 is only registered in executeBindings, always with the model's
                // currentCondition field or null, so this cast matches what was registered.
                return onChangeWeatherCondition((ObservableField<WeatherCurrentCondition>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(WeatherViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 19) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
            return false;
    }
    private boolean onChangeWeatherCondition(ObservableField<WeatherCurrentCondition> WeatherCondition, int fieldId) {
        // An ObservableField reports a new value with field id 0. That sets bit 1, so only the
        // texts and icon are redone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock lets changes that arrive during this pass set
            // fresh bits and trigger another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so every group below works from the same model reference.
        WeatherViewModel Item = mItem;
        boolean rootVisible = false;
        ObservableField<WeatherCurrentCondition> itemcurrentCondition = null;
        Drawable itemCurrentConditionWeatherIconDrawable = null;
        String itemCurrentConditionTimeJavaLangString = null;
        String itemCurrentConditionTemperatureSummaryGetPast24HourRangeHighTempJavaLangString = null;
        String itemCurrentConditionCityNameJavaLangString = null;
        WeatherCurrentCondition itemCurrentCondition = null;
        String itemCurrentConditionWeatherTextJavaLangString = null;
        WeatherTemperatureSummary itemCurrentConditionTemperatureSummary = null;
        String itemCurrentConditionWinSpeedJavaLangString = null;
        String itemCurrentConditionHumidityTextJavaLangString = null;
        String itemCurrentConditionUvIndexTextJavaLangString = null;
        String itemCurrentConditionVisibilityTextJavaLangString = null;
        WeatherTemperatureRange itemCurrentConditionTemperatureSummaryGetPast24HourRange = null;
        String itemCurrentConditionTemperatureSummaryGetPast24HourRangeLowTempJavaLangString = null;
        String itemCurrentConditionTemperatureTextJavaLangString = null;
        WeatherConditionBinding.WeatherClickListener itemViewModelWeatherClickListenerAndroidVie = null;

        // 0xF matches any of the four bits. The nested masks below decide which groups are
        // actually computed.
        if ((dirtyFlags & 0xFL) != 0) {

            // Example: setting a new condition value gives dirtyFlags 0x2. Here 0x2 & 0xB is 2, so
            // this block runs, while 0x2 & 0xD and 0x2 & 0x9 are both 0, so visibility and the
            // listener are left as they are.
            if ((dirtyFlags & 0xBL) != 0) {
                if (Item != null) {
                    // read Item.currentCondition
                    itemcurrentCondition = Item.currentCondition;
                }
                // Re-registers slot 1 on the current model's field on every pass through this
                // block, so later value changes reach onChangeWeatherCondition. With a null model
                // or a null field, passing null drops the earlier registration.
                updateRegistration(1, itemcurrentCondition);


                // get() is read after registering, so the value shown is the one current when
                // observation starts.
                if (itemcurrentCondition != null) {
                    // read Item.currentCondition.get()
                    itemCurrentCondition = itemcurrentCondition.get();
                }


                // A null condition leaves every string and the drawable null, so the text setters
                // below clear their views instead of keeping the previous condition's text.
                if (itemCurrentCondition != null) {
                    // read Item.currentCondition.get().time
                    itemCurrentConditionTimeJavaLangString = itemCurrentCondition.getTime();
                    // read Item.currentCondition.get().cityName
                    itemCurrentConditionCityNameJavaLangString = itemCurrentCondition.getCityName();
                    // read Item.currentCondition.get().weatherText
                    itemCurrentConditionWeatherTextJavaLangString = itemCurrentCondition.getWeatherText();
                    // read Item.currentCondition.get().temperatureSummary
                    itemCurrentConditionTemperatureSummary = itemCurrentCondition.getTemperatureSummary();
                    // read Item.currentCondition.get().weatherIconDrawable
                    itemCurrentConditionWeatherIconDrawable = itemCurrentCondition.getWeatherIconDrawable();
                    // read Item.currentCondition.get().winSpeed
                    itemCurrentConditionWinSpeedJavaLangString = itemCurrentCondition.getWinSpeed();
                    // read Item.currentCondition.get().humidityText
                    itemCurrentConditionHumidityTextJavaLangString = itemCurrentCondition.getHumidityText();
                    // read Item.currentCondition.get().uvIndexText
                    itemCurrentConditionUvIndexTextJavaLangString = itemCurrentCondition.getUvIndexText();
                    // read Item.currentCondition.get().visibilityText
                    itemCurrentConditionVisibilityTextJavaLangString = itemCurrentCondition.getVisibilityText();
                    // read Item.currentCondition.get().temperatureText
                    itemCurrentConditionTemperatureTextJavaLangString = itemCurrentCondition.getTemperatureText();
                }


                // The 24-hour range is read only when a summary exists. A null summary or a null
                // range leaves both the high and low strings null, which clears those two buttons.
                if (itemCurrentConditionTemperatureSummary != null) {
                    // read Item.currentCondition.get().temperatureSummary.getPast24HourRange()
                    itemCurrentConditionTemperatureSummaryGetPast24HourRange = itemCurrentConditionTemperatureSummary.getPast24HourRange();
                }


                if (itemCurrentConditionTemperatureSummaryGetPast24HourRange != null) {
                    // read Item.currentCondition.get().temperatureSummary.getPast24HourRange().lowTemp
                    itemCurrentConditionTemperatureSummaryGetPast24HourRangeLowTempJavaLangString = itemCurrentConditionTemperatureSummaryGetPast24HourRange.getLowTemp();
                    // read Item.currentCondition.get().temperatureSummary.getPast24HourRange().highTemp
                    itemCurrentConditionTemperatureSummaryGetPast24HourRangeHighTempJavaLangString = itemCurrentConditionTemperatureSummaryGetPast24HourRange.getHighTemp();
                }
            }
            // Example: a null model is read as state 0, which is not 3, so the root is hidden;
            // state 3 shows it.
            if ((dirtyFlags & 0xDL) != 0) {
                // the root layout is shown only while the state is 3
                rootVisible = (Item != null ? Item.getState() : 0) == 3;
            }
            // The listener is rebuilt only for a new item or a full rebind. Changes to the
            // condition or to property 19 keep the existing handler.
            if ((dirtyFlags & 0x9L) != 0) {
                if (Item != null) {
                    if (mWeatherClickListener == null) {
                        mWeatherClickListener = new WeatherClickListener();
                    }

                    // Reuses the single listener instance, so each rebind only swaps the model it
                    // forwards to.
                    itemViewModelWeatherClickListenerAndroidVie = mWeatherClickListener.withViewModel(Item);

                }
            }
        }
        // All eleven views are written together whenever this mask matches, even if only one value
        // changed. TextViewBindingAdapter.setText leaves a view alone when its text is unchanged.
        if ((dirtyFlags & 0xBL) != 0) {

            TextViewBindingAdapter.setText(this.firstButton, itemCurrentConditionTemperatureSummaryGetPast24HourRangeHighTempJavaLangString);
            TextViewBindingAdapter.setText(this.secondButton, itemCurrentConditionHumidityTextJavaLangString);
            TextViewBindingAdapter.setText(this.thirdButton, itemCurrentConditionTemperatureSummaryGetPast24HourRangeLowTempJavaLangString);
            TextViewBindingAdapter.setText(this.fourthButton, itemCurrentConditionUvIndexTextJavaLangString);
            TextViewBindingAdapter.setText(this.fifthButton, itemCurrentConditionVisibilityTextJavaLangString);
            TextViewBindingAdapter.setText(this.sixthButton, itemCurrentConditionWinSpeedJavaLangString);
            ImageBindings.setImage(this.iconView, itemCurrentConditionWeatherIconDrawable);
            TextViewBindingAdapter.setText(this.marqueeText, itemCurrentConditionCityNameJavaLangString);
            TextViewBindingAdapter.setText(this.labelView, itemCurrentConditionTemperatureTextJavaLangString);
            TextViewBindingAdapter.setText(this.valueView, itemCurrentConditionTimeJavaLangString);
            TextViewBindingAdapter.setText(this.captionView, itemCurrentConditionWeatherTextJavaLangString);
        }
        // Runs with the same 0xD mask as the computation of rootVisible, so the value used here
        // was computed in this pass.
        if ((dirtyFlags & 0xDL) != 0) {

            ViewBindings.setVisible(this.mboundView0, rootVisible);
        }
        // With a null model the listener variable is still null, so the inner layout loses its
        // click handler.
        if ((dirtyFlags & 0x9L) != 0) {

            this.mboundView12.setOnClickListener(itemViewModelWeatherClickListenerAndroidVie);
        }
    }
    // Listener Stub Implementations
    public static class WeatherClickListener implements View.OnClickListener{
        private WeatherViewModel value;
        @Override
        public void onClick(View a0) {
            // value is non-null whenever this listener is attached, because withViewModel returns
            // this instance only for a non-null model, and it is only called with one.
            this.value.onForecastClick(a0); 
        }

        public WeatherClickListener withViewModel(WeatherViewModel value) {
            this.value = value;
            // Returning null for a null model lets the caller pass the result straight to
            // setOnClickListener to clear the handler.
            return value == null ? null : this;
        }
    }
}
