package com.calnodex.edgeaction.database.dao;

import androidx.lifecycle.LiveData;

import com.calnodex.edgeaction.database.entity.AppInfo;

import java.util.List;

/**
 * getByType returns LiveData that refreshes when the edge table changes.
 */
public interface EdgeDao {

  LiveData<List<AppInfo>> getByType(int type);

  /**
   * Blocking read of the folders with this name.
   */
  List<AppInfo> getByName(String name);

  void insert(AppInfo appInfo);

  void delete(AppInfo edge);

  void update(AppInfo edge);

}
