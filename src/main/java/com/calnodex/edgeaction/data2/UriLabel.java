/*
 * Holds a content Uri paired with a display label, both public and mutable.
 */
package com.calnodex.edgeaction.data2;

import android.net.Uri;

public class UriLabel {
    public Uri uri;
    public String label;

    public UriLabel(Uri uri, String label) {
        this.uri = uri;
        this.label = label;
    }
}
