/*
 * Stores one edge panel's on/off state, lock state, order and colour, and maps its panel id to a
 * SKU, a title string, an asset thumbnail and an edit flag. getSku is the single id-to-SKU table;
 * idFromSku inverts it by scanning ids, and getTitle reads the string through App's context.
 */
package com.calnodex.edgeaction.database.entity;

import android.graphics.Color;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.R;

/**
 * One edge panel of table_edge_panel, keyed by its panel type (the numbers WidgetFactory builds).
 * A panel sold by a SKU stays locked (unlocked false) until the purchase unlocks it; only enabled,
 * unlocked panels show on the edge, in order.
 */
@Entity(tableName = "table_edge_panel")
public class ColorEntry {
    /**
     * Not generated: the panel type number is the key, so each panel type has at most one row.
     */
    @PrimaryKey
    @ColumnInfo(name = "edgeId")
    public int id;
    @ColumnInfo(name = "isEnabled")
    public boolean enabled;
    @ColumnInfo(name = "isUnlocked")
    public boolean unlocked;
    @ColumnInfo(name = "position")
    public long order;
    /**
     * Background colour as "#aarrggbb"; null keeps the default.
     */
    public String color;

    /**
     * Field-by-field copy, so setting a field on the copy leaves the original unchanged.
     */
    public static ColorEntry copyOf(ColorEntry entry) {
        ColorEntry copy = new ColorEntry();
        copy.id = entry.id;
        copy.enabled = entry.enabled;
        copy.unlocked = entry.unlocked;
        copy.order = entry.order;
        copy.color = entry.color;
        return copy;
    }

    /**
     * The SKU that sells this panel, or null for a free panel.
     */
    public String getSku() {
        switch (id) {
            case 4:
                return "sku_virtual";
            case 9:
                return "sku_myfile";
            case 10:
                return "sku_app_secondary";
            case 11:
                return "sku_contact_secondary";
            case 12:
                return "sku_weather";
            case 21:
                return "sku_voice";
            case 23:
                return "sku_spotify";
            case 26:
                return "sku_alarm";
            default:
                return null;
        }
    }

    /**
     * The panel a SKU sells, or 0 when the SKU sells no single panel.
     */
    public static int idFromSku(String sku) {
        ColorEntry entry = new ColorEntry();
        // Reuses getSku by stepping a scratch entry's id through 1..26, so a SKU is found only for
        // ids in that range; e.g. "sku_alarm" gives 26 and an unknown SKU gives 0. sku must not be
        // null, since equals is called on it.
        for (entry.id = 1; entry.id <= 26; entry.id++) {
            if (sku.equals(entry.getSku())) {
                return entry.id;
            }
        }
        return 0;
    }

    public int getColor() {
        // Color.parseColor takes "#rrggbb" or "#aarrggbb" and throws IllegalArgumentException for
        // anything else; with no colour stored, opaque 0xFF263238 is returned.
        return color == null ? 0xFF263238 : Color.parseColor(color);
    }

    public String getTitle() {
        // Resolves through the application context, so the title follows the locale App.init
        // applied.
        return App.getAppContext().getString(getTitleRes());
    }

    private int getTitleRes() {
        switch (id) {
            // People panels 2 and 11 share one title; ids without a case, such as 1 or 10, fall
            // through to the app panel title.
            case 2:
            case 11:
                return R.string.sub_title_people_edge;
            case 3:
                return R.string.sub_title_tool_edge;
            case 4:
                return R.string.sub_title_soft_key_edge;
            case 5:
                return R.string.sub_title_planner_edge;
            case 6:
                return R.string.sub_title_screen_recorder_edge;
            case 7:
                return R.string.sub_title_music_edge;
            case 9:
                return R.string.sub_title_file_edge;
            case 12:
                return R.string.sub_title_weather_edge;
            case 16:
                return R.string.sub_title_calculator_edge;
            case 18:
                return R.string.sub_title_shortcut_edge;
            case 19:
                return R.string.sub_title_world_clock_edge;
            case 20:
                return R.string.sub_title_browser_edge;
            case 21:
                return R.string.sub_title_voice_edge;
            case 22:
                return R.string.sub_title_compass_edge;
            case 23:
                return R.string.sub_title_spotify_edge;
            case 24:
                return R.string.sub_title_task_edge;
            case 26:
                return R.string.sub_title_alarm_edge;
            default:
                return R.string.sub_title_app_edge;
        }
    }

    /**
     * Thumbnail of the panel, an asset read through its file:///android_asset/ path.
     */
    public String getImage() {
        // Example: panel 12 gives /android_asset/edges/edge_12.png.
        return "/android_asset/edges/edge_" + id + ".png";
    }

    /**
     * Panels without a settings page of their own (music, calculator, world clock, Spotify) show no
     * edit button.
     */
    public boolean isEditable() {
        return id != 7 && id != 16 && id != 19 && id != 23;
    }
}
