/*
 * Plain holder pairing one e-mail address string with its integer type, filled through the only
 * constructor.
 */
package com.calnodex.edgeaction.database.model;

/**
 * One e-mail address of a contact with its ContactsContract type; stored as JSON in the email
 * column of table_contact.
 */
public class ActionItem {
    public String address;
    public int type;

    public ActionItem(String address, int type) {
        this.address = address;
        this.type = type;
    }
}
