package com.calnodex.edgeaction.binding;

import androidx.fragment.app.m;
import androidx.viewpager.widget.ViewPager;

public class ViewPagerBindings {

  public static void setAdapter(ViewPager viewPager, m adapter){
    viewPager.setAdapter(adapter);
  }
}
