/*
 * Binding that hands a FragmentPagerAdapter to a ViewPager, replacing any adapter it had before.
 */
package com.calnodex.edgeaction.binding;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class ViewPagerBindings {

  public static void setAdapter(ViewPager viewPager, FragmentPagerAdapter adapter){
    viewPager.setAdapter(adapter);
  }
}
