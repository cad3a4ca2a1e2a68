/*
 * Secondary calendar page that binds the shared CalendarPresenter to its layout and fills the
 * layout's ad container.
 */
package com.calnodex.edgeaction.view.edge_gcalendar.sub;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.binding2.AdContainerBinding;
import com.calnodex.edgeaction.feature.base.AdPage;
import com.calnodex.edgeaction.util.AppUtils;
import com.calnodex.edgeaction.view.edge_gcalendar.CalendarPresenter;

public class SubGcalendarView extends AdPage {

    public CalendarPresenter calendarPresenter;
    private AdContainerBinding binding;

    public SubGcalendarView(Context context) {
        super(context);
    }

    /**
     * attachPresenter needs the binding set here, since it reads adContainer from it.
     */
    @Override
    public View onCreateView(ViewGroup parent) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.sub_gcalendar, parent, false);
        bindPresenter();
        attachPresenter();
        return binding.getRoot();
    }

    /**
     * Title shown for this page, read from string resources.
     */
    @Override
    public String title() {
        return AppUtils.getString(R.string.sub_title_planner_edge);
    }

    public void bindPresenter() {
    }

    /**
     * This is the same object GcalendarView binds, so both pages show one set of calendar data.
     */
    public void attachPresenter() {
        calendarPresenter = CalendarPresenter.getInstance();
        binding.setCalendar(calendarPresenter);
        loadAds(binding.adContainer);
    }
}
