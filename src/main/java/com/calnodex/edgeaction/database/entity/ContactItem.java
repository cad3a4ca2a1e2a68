/*
 * Room row for one contact with its photo, name, e-mail list, phone list, edgeId and position;
 * copy clones a row field by field, and the has checks let callers branch on which data is
 * present.
 */
package com.calnodex.edgeaction.database.entity;

import android.text.TextUtils;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.calnodex.edgeaction.database.model.ActionGroup;
import com.calnodex.edgeaction.database.model.ActionItem;

import java.util.List;

/**
 * One contact on a people panel (table_contact); contactId is the ContactsContract id it was
 * imported from.
 */
@Entity(tableName = "table_contact")
public class ContactItem {
    /**
     * An id of 0 on insert lets Room assign the next value; copy carries the id over unchanged.
     */
    @PrimaryKey(autoGenerate = true)
    public long id;
    public String contactId;
    public String photoUri;
    public String name;
    @ColumnInfo(name = "email")
    public List<ActionItem> emails;
    public List<ActionGroup> phoneNumbers;
    public int edgeId;
    public int position;

    /**
     * Shallow: the copy shares the emails and phoneNumbers list objects, so editing a list through
     * one row changes the other.
     */
    public static ContactItem copy(ContactItem item) {
        ContactItem copy = new ContactItem();
        copy.id = item.id;
        copy.contactId = item.contactId;
        copy.photoUri = item.photoUri;
        copy.name = item.name;
        copy.emails = item.emails;
        copy.phoneNumbers = item.phoneNumbers;
        copy.edgeId = item.edgeId;
        copy.position = item.position;
        return copy;
    }

    public boolean hasPhoto() {
        return !TextUtils.isEmpty(photoUri);
    }

    /**
     * Null and an empty list both count as having no e-mail.
     */
    public boolean hasEmail() {
        return emails != null && !emails.isEmpty();
    }

    public boolean hasPhoneNumber() {
        return phoneNumbers != null && !phoneNumbers.isEmpty();
    }

    /**
     * Needs more than one entry, so a single address makes hasEmail true but this false.
     */
    public boolean hasMultipleEmails() {
        return emails != null && emails.size() > 1;
    }

    public boolean hasMultiplePhones() {
        return phoneNumbers != null && phoneNumbers.size() > 1;
    }
}
