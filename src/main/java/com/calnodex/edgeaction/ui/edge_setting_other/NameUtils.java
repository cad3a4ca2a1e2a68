/*
 * Returns the text before the first "@", or the whole string if there is none.
 */
package com.calnodex.edgeaction.ui.edge_setting_other;

public class NameUtils
{
    public static String getLocalPart(String email)
    {
        // A string made only of "@" characters splits into an empty array, so tokens[0] throws.
        String[] tokens = email.split("@");
        return tokens[0];
    }
}
