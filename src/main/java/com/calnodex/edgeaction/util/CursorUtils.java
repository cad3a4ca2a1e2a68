/*
 * Reads named columns from the cursor's current row as text and converts them; a null value
 * becomes false for booleans and 0 for numbers.
 */
package com.calnodex.edgeaction.util;

import android.database.Cursor;

public class CursorUtils {

    public static String getString(Cursor cursor, String columnName) {
        int columnIndex = cursor.getColumnIndex(columnName);
        return cursor.getString(columnIndex);
    }

    public static boolean getBoolean(Cursor cursor, String columnName) {
        String value = getString(cursor, columnName);
        // Only the text true, in any letter case, yields true; anything else is false.
        return value != null && Boolean.parseBoolean(value);
    }

    public static long getLong(Cursor cursor, String columnName) {
        String value = getString(cursor, columnName);
        // Text that is not numeric throws NumberFormatException.
        return value == null ? 0 : Long.parseLong(value);
    }

    public static int getInt(Cursor cursor, String columnName) {
        String value = getString(cursor, columnName);
        return value == null ? 0 : Integer.parseInt(value);
    }
}
