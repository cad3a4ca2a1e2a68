/*
 * Reads shortcut entries stored as JSON in PrefsStore slots shortcut_pos_key1 to
 * shortcut_pos_key50. It also keeps ShortcutChangeListener items that callers register. The first
 * getShortcuts call, made while the SETUP_SHORTCUT flag is unset, runs setupDefaults, which sets
 * the flag. Every call after that only reads.
 */
package com.calnodex.edgeaction.data;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.common.prefs.PrefsStore;
import com.calnodex.edgeaction.links.LinkItem;
import com.calnodex.edgeaction.shortcuts.ShortcutData;
import com.calnodex.edgeaction.ui.edge_setting_shortcut.ShortcutChangeListener;

import java.util.ArrayList;
import java.util.List;

public class ShortcutSettings {
    /**
     * Created on the first getInstance call, and prefs is read then, so App must be ready before
     * that call.
     */
    private static ShortcutSettings instance;
    private PrefsStore prefs;
    private List<ShortcutChangeListener> shortcuts;

    public static String getShortcutKey(int i){
        String key = "shortcut_pos_key";
        // Keys are one-based: slot 0 gives shortcut_pos_key1 and slot 49 gives shortcut_pos_key50.
        return key + (i + 1);
    }

    public static ShortcutSettings getInstance() {
        if(instance == null){
            instance = new com.calnodex.edgeaction.data.ShortcutSettings();
        }
        return instance;
    }

    private ShortcutSettings() {
        this.prefs = App.getInstance().getPrefs();
        this.shortcuts = new ArrayList<>();
    }

    private List<Object> loadShortcuts(){
        List<Object> shortcuts = new ArrayList<>();
        for(int i = 0; i < 50; i ++){
            ShortcutData shortcutData = prefs.getJson(getShortcutKey(i), ShortcutData.empty());
            // Empty entries are dropped, so the result holds only the filled slots, compacted.
            if(!shortcutData.isEmpty()) shortcuts.add(shortcutData);
        }

        return shortcuts;
    }

    private List<Object> loadAllShortcuts(){
        List<Object> shortcuts = new ArrayList<>();
        for(int i = 0; i < 50; i ++){
            ShortcutData shortcutData = prefs.getJson(getShortcutKey(i), ShortcutData.empty());
            // Keeps all 50 slots, empty ones included, so index i of the result maps to
            // getShortcutKey(i).
            shortcuts.add(shortcutData);
        }

        return shortcuts;
    }

    // The default list is empty, so only the setup flag gets stored.
    private void setupDefaults(){
        List<LinkItem> defaults = new ArrayList<>() ;
        int i = 0;

        while (i < defaults.size() && i < 10){
            LinkItem linkItem = defaults.get(i);
            prefs.setLinkItem(getShortcutKey(i), linkItem);
            i++;
        }
        prefs.setBoolean("SETUP_SHORTCUT", true);
    }

    public List<ShortcutChangeListener> getShortcutItems() {
        return shortcuts;
    }

    public List<Object> getShortcuts(boolean isSetting){
        boolean shouldSetup = prefs.getBoolean("SETUP_SHORTCUT", false);
        if(shouldSetup){
            // isSetting chooses the full 50-slot view. Otherwise only filled entries are returned.
            if(isSetting){
                return loadAllShortcuts();
            }
            return loadShortcuts();
        }else {
            setupDefaults();
            if(isSetting){
                return loadAllShortcuts();
            }
            return loadShortcuts();
        }
    }

    public void addShortcutItem(ShortcutChangeListener item){
        shortcuts.add(item);
    }
}
