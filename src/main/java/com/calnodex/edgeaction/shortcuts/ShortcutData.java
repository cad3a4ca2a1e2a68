/*
 * Stores a shortcut as three strings: an intent URI, Base64 PNG icon text and a title. toUriString
 * and encodeBitmap produce the first two strings, and getIntent and getIcon rebuild the Intent and
 * Bitmap from them on every call.
 */
package com.calnodex.edgeaction.shortcuts;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.calnodex.edgeaction.util.Logger;

import java.io.ByteArrayOutputStream;

public class ShortcutData {

    private String intentUri;
    private String title;
    private String iconBase64;

    public ShortcutData(String intentUri, String iconBase64, String title) {
        this.intentUri = intentUri;
        this.iconBase64 = iconBase64;
        this.title = title;
    }

    private Intent parseIntent(String s) {
        Intent i = null;
        try {
            Logger.logInfo("Extra Intent: " + s);
            // Any parse failure is swallowed, so getIntent returns null for a bad or unparseable
            // URI.
            i = Intent.parseUri(s, 0);
        } catch (Exception e) {
        }
        return i;
    }

    public static String toUriString(Intent intent) {
        return (intent != null)? intent.toUri(0) : null;
    }

    public static String encodeBitmap(Bitmap bitmap) {
        ByteArrayOutputStream bitmapStream = new ByteArrayOutputStream();
        // PNG is lossless, so the compressor ignores the quality value 100.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bitmapStream);
        return Base64.encodeToString(bitmapStream.toByteArray(), Base64.DEFAULT);
    }

    private Bitmap decodeBitmap(String encodedImage) {
        byte[] b = Base64.decode(encodedImage, Base64.DEFAULT);
        // decodeByteArray returns null when the bytes are not a decodable image.
        return BitmapFactory.decodeByteArray(b, 0, b.length);
    }

    public static ShortcutData empty() {
        return new ShortcutData(null, null, null);
    }

    public Intent getIntent() {
        return parseIntent(intentUri);
    }

    public String getIntentUri() {
        return intentUri;
    }

    public Bitmap getIcon() {
        return decodeBitmap(iconBase64);
    }

    public String getTitle() {
        return title;
    }

    public boolean isEmpty() {
        // True only when all three fields are null, as in the object built by empty().
        return (intentUri == null) && (iconBase64 == null) && (title == null);
    }
}
