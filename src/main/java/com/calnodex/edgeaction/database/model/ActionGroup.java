/*
 * Plain holder pairing one phone address string with its integer type, filled through the only
 * constructor.
 */
package com.calnodex.edgeaction.database.model;

/**
 * One phone number of a contact with its ContactsContract type; stored as JSON in the
 * phoneNumbers column of table_contact.
 */
public class ActionGroup {
    public String address;
    public int type;

    public ActionGroup(String address, int type) {
        this.address = address;
        this.type = type;
    }
}
