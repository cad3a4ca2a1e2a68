package com.calnodex.edgeaction.database.dao;

import androidx.lifecycle.LiveData;

import com.calnodex.edgeaction.database.entity.AppInfo;

import java.util.List;

/**
 * getByEdgeId returns LiveData that refreshes when table_app_panel changes.
 */
public interface EdgeDao {

  LiveData<List<AppInfo>> getByEdgeId(int edgeId);

  /**
   * Blocking read of the folders with this name.
   */
  List<AppInfo> getByGroup(String group);

  void insert(AppInfo appInfo);

  void delete(AppInfo edge);

  void update(AppInfo edge);

}
