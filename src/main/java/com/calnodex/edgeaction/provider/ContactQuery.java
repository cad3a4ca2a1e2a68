/*
 * Reads contacts from the Android contacts provider and assembles ContactItem objects carrying
 * name, photo thumbnail URI, emails and phone numbers. getContactById, getContacts and
 * searchContacts each query the contacts table. For every contact row they then call getEmails and
 * getPhones, which each run one further query against the email or phone data table, keyed by
 * contact id. lookupDisplayName separately maps a phone number to a display name. Each query opens
 * its own cursor and closes it before its method returns.
 */
package com.calnodex.edgeaction.provider;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.calnodex.edgeaction.database.entity.ContactItem;
import com.calnodex.edgeaction.database.model.ActionGroup;
import com.calnodex.edgeaction.database.model.ActionItem;
import com.calnodex.edgeaction.util.CursorUtils;

import java.util.ArrayList;
import java.util.List;

public class ContactQuery {
    private static final Uri contactsUri = ContactsContract.Contacts.CONTENT_URI;
    private static final Uri emailUri = ContactsContract.CommonDataKinds.Email.CONTENT_URI;
    private static final Uri phoneUri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;

    private Context context;
    private ContentResolver resolver;

    /**
     * Columns requested from the contacts table by all three contact queries.
     */
    private final static String[] contactProjection =
            {
                    ContactsContract.Contacts._ID,
                    ContactsContract.Contacts.DISPLAY_NAME,
                    ContactsContract.Contacts.HAS_PHONE_NUMBER,
                    ContactsContract.Contacts.PHOTO_THUMBNAIL_URI
            };

    private static final String[] emailProjection =
            {
                    ContactsContract.CommonDataKinds.Email.ADDRESS,
                    ContactsContract.CommonDataKinds.Email.TYPE
            };

    private static final String[] phoneProjection =
            {
                    ContactsContract.CommonDataKinds.Phone.NUMBER,
                    ContactsContract.CommonDataKinds.Phone.TYPE,
            };

    public ContactQuery(Context context) {
        this.context = context;
        this.resolver = context.getContentResolver();
    }

    /**
     * Returns the contact with the given _ID, or null when the cursor is null or empty. The id is
     * bound as a selection argument, and the same id string drives the email and phone lookups.
     */
    public ContactItem getContactById(String id) {
        ContactItem c = null;

        String where = ContactsContract.Contacts._ID + " = ?";
        String sortOrder = ContactsContract.Contacts.DISPLAY_NAME + " ASC ";
        Cursor cursor = resolver.query(contactsUri, contactProjection, where, new String[]{id}, sortOrder);

        if (cursor != null && cursor.getCount() > 0) {
            // Only the first row is read, since an _ID match selects a single contact.
            cursor.moveToFirst();

            String contactId = CursorUtils.getString(cursor, ContactsContract.Contacts._ID);
            String name = CursorUtils.getString(cursor, ContactsContract.Contacts.DISPLAY_NAME);
            String thumbnail = CursorUtils.getString(cursor, ContactsContract.Contacts.PHOTO_THUMBNAIL_URI);
            List<ActionItem> emails = getEmails(id);
            List<ActionGroup> phones = getPhones(id);

            c = new ContactItem();
            c.contactId = contactId;
            c.name = name;
            c.photoUri = thumbnail;
            c.phoneNumbers = phones;
            c.emails = emails;
        }

        if (cursor != null){
            cursor.close();
        }

        return c;
    }

    /**
     * Provide contact list
     * @param num max value is given item number
     * @return contact list
     */
    public List<ContactItem> getContacts(int num) {
        List<ContactItem> contacts = new ArrayList<>();

        String where = null;
        // A positive num appends a LIMIT clause to the sort order, e.g. num 5 gives display_name
        // ASC LIMIT 5; zero or a negative num leaves the order unlimited.
        String limit = num > 0 ? "LIMIT " + num : "";
        String sortOrder = ContactsContract.Contacts.DISPLAY_NAME + " ASC " + limit;
        Cursor cursor = resolver.query(contactsUri, contactProjection, where, null, sortOrder);

        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();

            // Each row costs two more provider queries, one for emails and one for phones, so a
            // list of 20 contacts runs 41 queries in total.
            while (!cursor.isAfterLast()) {
                String contactId = CursorUtils.getString(cursor, ContactsContract.Contacts._ID);
                String name = CursorUtils.getString(cursor, ContactsContract.Contacts.DISPLAY_NAME);
                String thumbnail = CursorUtils.getString(cursor, ContactsContract.Contacts.PHOTO_THUMBNAIL_URI);
                List<ActionItem> emails = getEmails(contactId);
                List<ActionGroup> phones = getPhones(contactId);

                ContactItem c = new ContactItem();
                c.contactId = contactId;
                c.name = name;
                c.photoUri = thumbnail;
                c.phoneNumbers = phones;
                c.emails = emails;
                contacts.add(c);
                cursor.moveToNext();
            }
        }

        if (cursor != null){
            cursor.close();
        }

        return contacts;
    }

    /**
     * Returns the display name of the contact matching the phone number. It returns the number
     * itself when there is no match, the cursor is null or any exception is thrown.
     */
    public String lookupDisplayName(String number) {
        // Uri.encode escapes characters such as '+' or spaces, so the number stays a single path
        // segment of the filter URI.
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                Uri.encode(number));
        try {
            ContentResolver contentResolver = context.getContentResolver();
            // The filter URI already carries the encoded number. No extra selection is passed to
            // the provider.
            Cursor contactLookup = contentResolver.query(uri, new String[]{ ContactsContract.PhoneLookup.DISPLAY_NAME }, null, null,
                    null);

            if (contactLookup != null && contactLookup.getCount() > 0) {
                contactLookup.moveToFirst();
                // When several contacts share the number, only the first row's name is used.
                number = contactLookup.getString(contactLookup.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
            }

            if (contactLookup != null) {
                contactLookup.close();
            }
        } catch (Exception ignored) { }

        return number;
    }

    public List<ContactItem> searchContacts(String sample) {
        // A null sample returns all contacts. Otherwise names containing sample anywhere match,
        // e.g. ann becomes %ann% and matches Joanne. Any % or _ inside sample is still read as a
        // LIKE wildcard.
        List<ContactItem> contacts = new ArrayList<>();

        String where = null;
        String[] args = null;

        if (sample != null) {
            where = ContactsContract.Contacts.DISPLAY_NAME + " LIKE ?";
            args = new String[]{"%" + sample + "%"};
        }

        String sortOrder = ContactsContract.Contacts.DISPLAY_NAME + " ASC ";
        Cursor cursor = resolver.query(contactsUri, contactProjection, where, args, sortOrder);

        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                String contactId = CursorUtils.getString(cursor, ContactsContract.Contacts._ID);
                String name = CursorUtils.getString(cursor, ContactsContract.Contacts.DISPLAY_NAME);
                String thumbnail = CursorUtils.getString(cursor, ContactsContract.Contacts.PHOTO_THUMBNAIL_URI);
                List<ActionItem> emails = getEmails(contactId);
                List<ActionGroup> phones = getPhones(contactId);

                ContactItem c = new ContactItem();
                c.contactId = contactId;
                c.name = name;
                c.photoUri = thumbnail;
                c.phoneNumbers = phones;
                c.emails = emails;
                contacts.add(c);
                cursor.moveToNext();
            }
        }

        if (cursor != null){
            cursor.close();
        }

        return contacts;
    }

    /**
     * Provide email addresses by using contact id
     * @param contactID parameter
     * @return emails of contact.
     */
    public List<ActionItem> getEmails(String contactID) {
        List<ActionItem> emails = new ArrayList<>();

        // Rows are selected by CONTACT_ID; an unknown id, a null cursor or an empty result gives
        // an empty list.
        String where = ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?";
        Cursor cursor = resolver.query(emailUri, emailProjection, where, new String[]{contactID}, null);

        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                String address = CursorUtils.getString(cursor, ContactsContract.CommonDataKinds.Email.ADDRESS);
                int type = CursorUtils.getInt(cursor, ContactsContract.CommonDataKinds.Email.TYPE);

                // Each row becomes an ActionItem of the address and the integer email TYPE. No
                // sort order is passed, so the list follows the provider's own order.
                ActionItem email = new ActionItem(address, type);
                emails.add(email);

                cursor.moveToNext();
            }
        }

        if (cursor != null){
            cursor.close();
        }

        return emails;
    }

    /**
     * Provide phones by using contact id
     * @param contactID parameter
     * @return phone numbers of contact
     */
    public List<ActionGroup> getPhones(String contactID) {
        List<ActionGroup> phones = new ArrayList<>();

        // Works like getEmails against the phone table, building ActionGroup objects from the
        // number and the integer phone type; a contact with no numbers yields an empty list.
        String where = ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?";
        Cursor cursor = resolver.query(phoneUri, phoneProjection, where, new String[]{contactID}, null);

        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                String address = CursorUtils.getString(cursor, ContactsContract.CommonDataKinds.Phone.NUMBER);
                int type = CursorUtils.getInt(cursor, ContactsContract.CommonDataKinds.Phone.TYPE);

                ActionGroup phone = new ActionGroup(address, type);
                phones.add(phone);

                cursor.moveToNext();
            }
        }

        if (cursor != null){
            cursor.close();
        }

        return phones;
    }
}
