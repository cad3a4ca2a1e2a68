package com.calnodex.edgeaction.database.dao;

import androidx.lifecycle.LiveData;

import com.calnodex.edgeaction.database.entity.Edge;

import java.util.List;

/**
 * Reads return LiveData that refreshes when the edge table changes.
 */
public interface EdgeDao {

  LiveData<List<Edge>> getByType(int type);

  LiveData<List<Edge>> getByName(String name);

  void insert(Edge appInfo);

  void delete(Edge edge);

  void update(Edge edge);

}
