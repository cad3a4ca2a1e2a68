/*
 * Declares how ContactItem rows are written and read: a live list per edge, one blocking read of
 * every row, and single-row insert, delete and update.
 */
package com.calnodex.edgeaction.database.dao;

import androidx.lifecycle.LiveData;

import com.calnodex.edgeaction.database.entity.ContactItem;

import java.util.List;

public interface ContactDao {
    LiveData<List<ContactItem>> observeByEdgeId(int edgeId);

    List<ContactItem> getAll();

    void insert(ContactItem contact);

    void delete(ContactItem contact);

    void update(ContactItem contact);
}
