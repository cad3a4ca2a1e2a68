/*
 * Picks the list-diff callback for a numeric view type and hands it the old and new item lists,
 * passing both on unchanged. One callback class can serve several types, so types sharing a case
 * are diffed by the same rules, though each call still builds a fresh callback instance. Types
 * with no case yield null, and the method keeps no state between calls.
 */
package com.calnodex.edgeaction.factory;

import com.calnodex.edgeaction.diff.ActionDiffCallback;
import com.calnodex.edgeaction.diff.BannerDiffCallback;
import com.calnodex.edgeaction.diff.BaseDiffCallback;
import com.calnodex.edgeaction.diff.CalendarDiffCallback;
import com.calnodex.edgeaction.diff.CityDiffCallback;
import com.calnodex.edgeaction.diff.CodeDiffCallback;
import com.calnodex.edgeaction.diff.CounterDiffCallback;
import com.calnodex.edgeaction.diff.DatabaseItemDiffCallback;
import com.calnodex.edgeaction.diff.EmptyDiffCallback;
import com.calnodex.edgeaction.diff.EmptyDiffCallback2;
import com.calnodex.edgeaction.diff.EntryDiffCallback;
import com.calnodex.edgeaction.diff.EventDiffCallback;
import com.calnodex.edgeaction.diff.FieldDiffCallback;
import com.calnodex.edgeaction.diff.FlagDiffCallback;
import com.calnodex.edgeaction.diff.ForecastDiffCallback;
import com.calnodex.edgeaction.diff.IdDiffCallback;
import com.calnodex.edgeaction.diff.ImageDiffCallback;
import com.calnodex.edgeaction.diff.ItemDiffCallback;
import com.calnodex.edgeaction.diff.LabelDiffCallback;
import com.calnodex.edgeaction.diff.LinkDiffCallback;
import com.calnodex.edgeaction.diff.NameDiffCallback;
import com.calnodex.edgeaction.diff.NoopDiffCallback;
import com.calnodex.edgeaction.diff.NullDiffCallback;
import com.calnodex.edgeaction.diff.NullableDiffCallback;
import com.calnodex.edgeaction.diff.PlaceholderDiffCallback;
import com.calnodex.edgeaction.diff.ProfileDiffCallback;
import com.calnodex.edgeaction.diff.RecordDiffCallback;
import com.calnodex.edgeaction.diff.SettingDiffCallback;
import com.calnodex.edgeaction.diff.ShortcutDiffCallback;
import com.calnodex.edgeaction.diff.StringDiffCallback;
import com.calnodex.edgeaction.diff.TaskDiffCallback;
import com.calnodex.edgeaction.diff.TaskListDiffCallback;
import com.calnodex.edgeaction.diff.TextDiffCallback;
import com.calnodex.edgeaction.diff.ThemeDiffCallback;
import com.calnodex.edgeaction.diff.WallpaperDiffCallback;

import java.util.List;

public class ActionFactory {

    /**
     * The type is matched as an exact value, not a range: types 0, 19, 27 to 31 and 45, among
     * others, reach the default. Neither list is read or checked here, so null or empty lists
     * reach the chosen callback exactly as given.
     */
    public static BaseDiffCallback createAction(int type, List<Object> oldItems, List<Object> newItems) {
        // Case order does not affect which branch runs, since only the listed values matter.
        // Groups can be reordered freely, but a value may appear in just one case label, as Java
        // rejects duplicates.
        switch (type) {
            // Each type gets the callback that compares its holder's model (ViewHolderFactory), so
            // moving a type to another group changes how its list is diffed. Types 1, 23, 101 and
            // 102 are app rows.
            case 1:
            case 23:
            // Each of the types from 101 to 109 reuses a callback that is also given to a type
            // below 100, and 201 does the same with the edge group further down. A change to one
            // of those callback classes therefore reaches both ranges.
            case 101:
            case 102:
                return new EntryDiffCallback(oldItems, newItems);
            case 2:
            case 103:
                return new RecordDiffCallback(oldItems, newItems);
            case 3:
            case 105:
            case 106:
                return new ThemeDiffCallback(oldItems, newItems);
            case 4:
                return new LabelDiffCallback(oldItems, newItems);
            case 5:
                return new ProfileDiffCallback(oldItems, newItems);
            case 6:
                return new CityDiffCallback(oldItems, newItems);
            case 7:
                return new NullableDiffCallback(oldItems, newItems);
            // Five types spread across three ranges show edges, so a change to
            // SettingDiffCallback affects all of them.
            case 8:
            case 9:
            case 38:
            case 43:
            case 201:
                return new SettingDiffCallback(oldItems, newItems);
            case 10:
                return new ActionDiffCallback(oldItems, newItems);
            case 11:
                return new FlagDiffCallback(oldItems, newItems);
            case 12:
                return new ImageDiffCallback(oldItems, newItems);
            case 13:
                return new LinkDiffCallback(oldItems, newItems);
            case 14:
                return new TextDiffCallback(oldItems, newItems);
            case 15:
                return new NameDiffCallback(oldItems, newItems);
            case 16:
                return new CounterDiffCallback(oldItems, newItems);
            case 17:
                return new StringDiffCallback(oldItems, newItems);
            case 18:
                return new ItemDiffCallback(oldItems, newItems);
            // Types 20, 21, 22, 25, 44, 48, 49 and 104 have no callback for their model; each
            // gets one that matches no rows, so every update replaces all rows.
            case 20:
                return new NullDiffCallback(oldItems, newItems);
            case 21:
                return new EmptyDiffCallback(oldItems, newItems);
            case 22:
                return new EmptyDiffCallback2(oldItems, newItems);
            case 24:
                return new CodeDiffCallback(oldItems, newItems);
            case 25:
                return new NoopDiffCallback(oldItems, newItems);
            case 26:
            case 107:
                return new WallpaperDiffCallback(oldItems, newItems);
            // Nothing is listed between 26 and 32, so types 27 to 31 fall through to the default
            // and return null.
            case 32:
                return new IdDiffCallback(oldItems, newItems);
            case 33:
                return new FieldDiffCallback(oldItems, newItems);
            case 34:
                return new ForecastDiffCallback(oldItems, newItems);
            case 35:
            case 36:
                return new ShortcutDiffCallback(oldItems, newItems);
            case 37:
            case 108:
            case 109:
                return new BannerDiffCallback(oldItems, newItems);
            case 39:
                return new EventDiffCallback(oldItems, newItems);
            case 40:
                return new CalendarDiffCallback(oldItems, newItems);
            case 41:
                return new TaskDiffCallback(oldItems, newItems);
            case 42:
                return new TaskListDiffCallback(oldItems, newItems);
            case 44:
            case 48:
            case 49:
            case 104:
                return new PlaceholderDiffCallback(oldItems, newItems);
            // Types 46 and 47 share one callback, while 45 has no case and returns null.
            case 46:
            case 47:
                return new DatabaseItemDiffCallback(oldItems, newItems);
            default:
                // This returns null rather than a fallback callback, so a caller that passes an
                // unlisted type gets null and must check for it before use.
                return null;
        }
    }
}
