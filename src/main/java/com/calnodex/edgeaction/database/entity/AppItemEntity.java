/*
 * Room row for a folder member, linked to its folder only by matching groupName and edgeId values,
 * with no declared foreign key.
 */
package com.calnodex.edgeaction.database.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One app inside a folder of an apps panel (table_app_member), found by the folder's group name
 * and edge id.
 */
@Entity(tableName = "table_app_member")
public class AppItemEntity {
    /**
     * Generated by Room when left 0 on insert.
     */
    @PrimaryKey(autoGenerate = true)
    public long id;
    @ColumnInfo(name = "appName")
    public String label;
    public String packageName;
    @ColumnInfo(name = "activityName")
    public String className;
    public int position;
    public String groupName;
    public int edgeId;
}
