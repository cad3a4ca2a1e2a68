/*
 * Reads of alarms come back as LiveData; writes report the new row id or the number of rows
 * touched.
 */
package com.calnodex.edgeaction.database.dao;

import androidx.lifecycle.LiveData;

import com.calnodex.edgeaction.database.entity.Alarm;

import java.util.List;

public interface AlarmDao {

  LiveData<List<Alarm>> getAll();

  LiveData<Alarm> getById(long id);

  long insert(Alarm alarm);

  int update(Alarm alarm);

  int delete(Alarm alarm);
}
