/*
 * Pager adapter that serves a fixed list of fragments by index, with a page count equal to the
 * list size.
 */
package com.calnodex.edgeaction.ui.setting;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.calnodex.edgeaction.base.BaseFragment;

import java.util.List;

public class SettingPagerAdapter extends FragmentPagerAdapter {
    private List<BaseFragment> fragments;

    public SettingPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        // Kept by reference, not copied; getItem's index must be below getCount().
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
