/*
 * ViewModel carrying one public live list of color entries; it starts null until a caller assigns
 * it.
 */
package com.calnodex.edgeaction.ui.setting.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.calnodex.edgeaction.database.entity.ColorEntry;

import java.util.List;

public class SettingItemsViewModel extends ViewModel {

  public LiveData<List<ColorEntry>> items;

}
