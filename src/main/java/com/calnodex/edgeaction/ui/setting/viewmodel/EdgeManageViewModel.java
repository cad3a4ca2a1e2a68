/*
 * Holds a LiveData list of edges in a public field that stays null until some caller assigns it.
 */
package com.calnodex.edgeaction.ui.setting.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModel;

import com.calnodex.edgeaction.database.entity.EdgeEntity;

import java.util.List;

public class EdgeManageViewModel extends ViewModel {

    public LiveData<List<EdgeEntity>> edges;

}
