/*
 * Loads an icon pack from another installed package and maps apps to the pack's drawables.
 * loadAppFilter reads the pack's appfilter XML, from its xml resources or else from its assets,
 * and builds a component-to-drawable map plus background, mask and overlay bitmaps through that
 * package's Resources. getIcon triggers that load on first use, resolves the app's launcher
 * component, and looks it up in the map or falls back to a drawable name derived from the
 * component. packageName must be set before any load, since every resource lookup is scoped to it.
 */
package com.calnodex.edgeaction.util;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.calnodex.edgeaction.App;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class IconPack {

    public String packageName;
    public String label;
    /**
     * Stays false if the pack's package cannot be found or its XML fails to parse, so the next
     * getIcon call retries loadAppFilter.
     */
    public boolean loaded = false;
    /**
     * Keys are the component attribute of each appfilter item as written in the XML; a lookup
     * matches only when that text equals ComponentName.toString() exactly.
     */
    private HashMap<String, String> componentToDrawable = new HashMap<String, String>();
    private List<Bitmap> iconBacks = new ArrayList<>();
    private Bitmap iconMask;
    private Bitmap iconOverlay;
    private int iconCount;

    /**
     * Resources of the icon pack's package, set by loadAppFilter; null until then, and loadBitmap
     * and loadDrawable depend on it.
     */
    private Resources resources = null;

    /**
     * Returns null when the name has no drawable in the pack or the drawable is not bitmap-backed,
     * such as a vector or shape drawable.
     */
    private Bitmap loadBitmap(String drawableName) {
        int id = resources.getIdentifier(drawableName, "drawable", packageName);
        if (id > 0) {
            Drawable d = resources.getDrawable(id);
            if (d instanceof BitmapDrawable) {
                return ((BitmapDrawable)d).getBitmap();
            }
        }
        return null;
    }

    private Drawable loadDrawable(String pDrawable) {
        int id = resources.getIdentifier(pDrawable, "drawable", packageName);
        if (id > 0) {
            return resources.getDrawable(id);
        } else {
            return null;
        }
    }

    /**
     * Returns the pack's drawable for the app's launcher activity, or defaultDrawable when the app
     * has no launch intent, nothing matches, or the matched drawable is missing.
     */
    public Drawable getIcon(String pPackageName, Drawable defaultDrawable) {
        String componentName = null;

        if (!loaded) {
            Logger.logError("Load icon pack");
            loadAppFilter();
        }

        PackageManager packageManager = App.getInstance().getPackageManager();

        Intent launchIntentForAction = packageManager.getLaunchIntentForPackage(pPackageName);

        if (launchIntentForAction != null) {
            componentName = packageManager.getLaunchIntentForPackage(pPackageName).getComponent().toString();
        }

        String drawable = componentToDrawable.get(componentName);

        if (drawable != null) {
            Drawable packDrawable = loadDrawable(drawable);
            return packDrawable != null ? packDrawable : defaultDrawable;
        } else if (componentName != null){
            // Fallback name from the component text: ComponentInfo{com.example/com.example.Main}
            // keeps the part inside the braces and becomes com_example_com_example_main after
            // lowercasing and replacing dots and slashes.
            int startIndex = componentName.indexOf("{") + 1;
            int endIndex = componentName.indexOf("}", startIndex);

            // Skips text without braces, where startIndex is 0 and endIndex is -1, and empty
            // braces, where both are equal.
            if (endIndex > startIndex) {
                String bestDrawable = componentName.substring(startIndex, endIndex).toLowerCase(Locale.getDefault())
                        .replace(".", "_").replace("/", "_");
                // resources is still null if the pack's package was not found during loading.
                if (resources != null) {
                    if (resources.getIdentifier(bestDrawable, "drawable", packageName) > 0) {
                        return loadDrawable(bestDrawable);
                    }
                }
            }
        }

        return defaultDrawable;
    }

    public void loadAppFilter() {

        PackageManager packageManager = App.getInstance().getPackageManager();
        XmlPullParser xpp = null;

        try {
            // Throws NameNotFoundException when the pack is not installed, skipping the rest and
            // leaving loaded false.
            resources = packageManager.getResourcesForApplication(packageName);

            // A compiled res/xml/appfilter takes precedence; the assets file is read only when no
            // such resource exists.
            int appFilterId = resources.getIdentifier("appfilter", "xml", packageName);
            if (appFilterId > 0) {
                xpp = resources.getXml(appFilterId);
            } else {
                try {
                    InputStream inputStream = resources.getAssets().open("appfilter.xml");
                    XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                    factory.setNamespaceAware(true);
                    xpp = factory.newPullParser();
                    xpp.setInput(inputStream, "utf-8");
                } catch (IOException e) {
                    // A pack with neither file ends up with no mappings, yet still counts as
                    // loaded.
                    xpp = null;
                }
            }

            if (xpp != null) {
                int eventType = xpp.getEventType();
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (eventType == XmlPullParser.START_TAG) {
                        if (xpp.getName().equals("iconback")) {
                            // Every attribute whose name starts with img, such as img1 and img2,
                            // adds one background bitmap; names that fail to load are dropped.
                            for (int i = 0; i < xpp.getAttributeCount(); i++) {
                                if (xpp.getAttributeName(i).startsWith("img")) {
                                    String drawableName = xpp.getAttributeValue(i);
                                    Bitmap iconback = loadBitmap(drawableName);
                                    if (iconback != null) {
                                        iconBacks.add(iconback);
                                    }
                                }
                            }
                        } else if (xpp.getName().equals("iconmask")) {
                            // Only the first attribute is checked, so img1 must come first in the
                            // tag.
                            if (xpp.getAttributeCount() > 0 && xpp.getAttributeName(0).equals("img1")) {
                                String drawableName = xpp.getAttributeValue(0);
                                iconMask = loadBitmap(drawableName);
                            }
                        } else if (xpp.getName().equals("iconupon")) {
                            if (xpp.getAttributeCount() > 0 && xpp.getAttributeName(0).equals("img1")) {
                                String drawableName = xpp.getAttributeValue(0);
                                iconOverlay = loadBitmap(drawableName);

                            }
                        } else if (xpp.getName().equals("scale")) {
                            if (xpp.getAttributeCount() > 0 && xpp.getAttributeName(0).equals("factor")) {
                                // The scale factor is parsed but not kept.
                                Float.valueOf(xpp.getAttributeValue(0)).floatValue();
                            }
                        } else if (xpp.getName().equals("item")) {
                            String componentName = null;
                            String drawableName = null;
                            for (int i = 0; i < xpp.getAttributeCount(); i++) {
                                if (xpp.getAttributeName(i).equals("component")) {
                                    componentName = xpp.getAttributeValue(i);
                                } else if (xpp.getAttributeName(i).equals("drawable")) {
                                    drawableName = xpp.getAttributeValue(i);
                                }
                            }

                            // When a component appears more than once the first item wins, and
                            // iconCount counts distinct components only.
                            if (!componentToDrawable.containsKey((componentName))) {
                                componentToDrawable.put(componentName, drawableName);
                                iconCount++;
                            }
                        }
                    }
                    // next also returns text and end-tag events; only start tags are acted on
                    // above.
                    eventType = xpp.next();
                }
            }
            loaded = true;
        } catch (PackageManager.NameNotFoundException | XmlPullParserException e) {
            Logger.logWarning("Cannot load icon pack. " + e.getMessage());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
