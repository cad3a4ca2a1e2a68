/*
 * Observes app entries for an edge and group, adds single entries, and deletes every entry of a
 * group and edge.
 */
package com.calnodex.edgeaction.database.dao;

import androidx.lifecycle.LiveData;

import com.calnodex.edgeaction.database.entity.AppItemEntity;

import java.util.List;

public interface AppMemberDao {

  LiveData<List<AppItemEntity>> getByEdgeAndGroup(String group, int edgeId);

  void insert(AppItemEntity appItem);

  void deleteByGroupAndEdge(String group, Integer edgeId);
}
