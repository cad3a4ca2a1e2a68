/*
 * Implements the settings store on one private SharedPreferences file. Primitive values pass
 * straight through. ShortcutData, TextPair, TimeZoneInfo and LinkItem are written as Gson JSON
 * strings, and the first three are parsed back, falling back to the caller's default when the key
 * is missing or parsing fails. Int arrays become comma-joined strings. Named settings take their
 * keys either from string resources through AppUtils or from fixed literals, and every write uses
 * apply(), so it reaches disk asynchronously.
 */
package com.calnodex.edgeaction.common.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.ArraySet;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.common.DownloadPath;
import com.calnodex.edgeaction.links.LinkItem;
import com.calnodex.edgeaction.pairs.TextPair;
import com.calnodex.edgeaction.shortcuts.ShortcutData;
import com.calnodex.edgeaction.timezone.TimeZoneInfo;
import com.calnodex.edgeaction.util.AppUtils;
import com.google.gson.Gson;

import java.util.HashSet;
import java.util.Set;

public class SharedPrefsStore implements PrefsStore {
  private final SharedPreferences prefs;


  /**
   * The name selects the preferences file; MODE_PRIVATE keeps it readable only by this app.
   */
  public SharedPrefsStore(Context context, String prefsName) {
    this.prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
  }

  @Override public float getFloat(String key, float defValue) {
    return prefs.getFloat(key, defValue);
  }

  @Override public int getInt(String key, int defValue) {
    return prefs.getInt(key, defValue);
  }

  /**
   * Any exception from parsing, such as malformed JSON, returns defaultValue instead of
   * propagating. A value saved as null is stored as the JSON text null and reads back as null
   * rather than the default.
   */
  @Override public ShortcutData getJson(String key, ShortcutData defaultValue) {
    try {
      final Gson gson = new Gson();
      // A null default lets a missing key be told apart from a stored value.
      final String val = getString(key, null);
      if (val == null) {
        return defaultValue;
      }
      return gson.fromJson(val, ShortcutData.class);
    } catch (Exception e) {
      return defaultValue;
    }
  }

  /**
   * Not part of PrefsStore; the returned set belongs to SharedPreferences, so callers must copy it
   * before changing it.
   */
  public Set<String> getStringSet(String key, Set<String> defaultValue) {
    return prefs.getStringSet(key, defaultValue);
  }

  @Override
  public void setRulerUnit(String value) {
    // The key comes from a string resource, so the getter and setter stay in step only while both
    // use the same resource.
    setString(AppUtils.getString(R.string.pref_ruler_unit), value);
  }

  @Override public void setLong(String key, long value) {
    prefs.edit().putLong(key, value).apply();
  }

  /**
   * Writes the same JSON form that getJsonB parses.
   */
  @Override public void setJsonB(String key, TextPair value) {
    String json = new Gson().toJson(value);
    setString(key, json);
  }

  @Override public void setLinkItem(String key, LinkItem value) {
    String json = new Gson().toJson(value);
    setString(key, json);
  }

  @Override
  public void setTimeZoneInfo(String key, TimeZoneInfo value) {
    setString(key, new Gson().toJson(value));
  }

  @Override public void setString(String key, String value) {
    prefs.edit().putString(key, value).apply();
  }

  /**
   * Each value gets a trailing comma, so {3, 7} is stored as "3,7,". An empty array stores the
   * empty string, which getIntArray treats as absent and answers with the defaults.
   */
  @Override public void setIntArray(String key, int[] values) {
    final StringBuilder builder = new StringBuilder();
    for (int val : values) {
      builder.append(val);
      builder.append(",");
    }
    // apply() updates memory at once and writes to disk in the background, with no result to
    // check.
    prefs.edit().putString(key, builder.toString()).apply();
  }

  @Override
  public void setShowLabel(boolean showLabel) {
    setBoolean(AppUtils.getString(R.string.pref_app_show_label), showLabel);
  }

  @Override
  public boolean isShowLabel() {
    // Labels are shown when nothing is stored.
    return getBoolean(AppUtils.getString(R.string.pref_app_show_label), true);
  }

  @Override public boolean getBoolean(String key, boolean defValue) {
    return prefs.getBoolean(key, defValue);
  }

  @Override public TextPair getJsonB(String key, TextPair defaultValue) {
    try {
      final Gson gson = new Gson();
      final String val = getString(key, null);
      if (val == null) {
        return defaultValue;
      }
      return gson.fromJson(val, TextPair.class);
    } catch (Exception e) {
      return defaultValue;
    }
  }

  @Override
  public TimeZoneInfo getTimeZoneInfo(String key, TimeZoneInfo defaultValue) {
    try {
      final Gson gson = new Gson();
      final String val = getString(key, null);
      if (val == null) {
        return defaultValue;
      }
      return gson.fromJson(val, TimeZoneInfo.class);
    } catch (Exception e) {
      return defaultValue;
    }
  }

  @Override public String getString(String key, String defValue) {
    return prefs.getString(key, defValue);
  }

  @Override
  public void setVoiceFileName(String format) {
    setString(AppUtils.getString(R.string.pref_voice_file_name), format);
  }

  @Override public void setFloat(String key, float value) {
    prefs.edit().putFloat(key, value).apply();
  }

  @Override public void setInt(String key, int value) {
    prefs.edit().putInt(key, value).apply();
  }

  @Override public void setJson(String key, ShortcutData value) {
    String json = new Gson().toJson(value);
    setString(key, json);
  }

  public void setStringSet(String key, Set<String> values) {
    prefs.edit().putStringSet(key, values).apply();
  }

  @Override public void setBoolean(String key, boolean value) {
    prefs.edit().putBoolean(key, value).apply();
  }

  @Override public void setEdgeLightingAll(boolean edgeLightingAll) {
    // This key is a literal, unlike the resource-based keys, and is shared with isEdgeLightingAll.
    setBoolean("edge_lighting_all_app", edgeLightingAll);
  }

  @Override public boolean isEdgeLightingAll() {
    return getBoolean("edge_lighting_all_app", true);
  }

  @Override public int[] getIntArray(String key, int[] defValues) {
    // An empty default sends both a missing key and a stored empty string to the defaults.
    final String val = prefs.getString(key, "");
    if (TextUtils.isEmpty(val)) {
      return defValues;
    }
    // String.split drops trailing empty items, so "3,7," yields ["3","7"] and a result of length
    // 2.
    final String[] items = val.split(",");
    final int[] result = new int[items.length];
    int index = 0;
    for (String item : items) {
      // An inner empty item, as in "3,,7", is skipped. The result keeps items.length slots, so it
      // becomes {3, 7, 0}.
      if (TextUtils.isEmpty(item)) {
        // ignore empty value
        continue;
      }
      // A non-numeric item throws NumberFormatException, which is not caught here.
      result[index++] = Integer.parseInt(item);
    }
    return result;
  }

  @Override public String getWeatherUnit() {
    // Falls back to the metric unit string resource when unset.
    return getString(AppUtils.getString(R.string.pref_weather_unit), AppUtils.getString(R.string.weather_unit_metric));
  }

  @Override
  public void setWeatherUnit(String weatherUnit) {
    setString(AppUtils.getString(R.string.pref_weather_unit), weatherUnit);
  }

  @Override public void setAppOneColumn(boolean value) {
    setBoolean(AppUtils.getString(R.string.pref_app_one_column), value);
  }

  @Override public String getEdgeLightingShow() {
    // Shows edge lighting "Always" when unset.
    return getString("edge_lighting_show", "Always");
  }

  @Override public void removeEdgeLightingApp(String componentName) {
    // copy, since the set returned by SharedPreferences must not be modified
    final Set<String> apps = new HashSet<>(getEdgeLightingApps());
    // Removing an absent name leaves the set unchanged, but it is still written back.
    apps.remove(componentName);
    // Storing a new set instance ensures the change is persisted, which editing the returned set
    // in place would not guarantee.
    setStringSet("edge_lighting_apps", apps);
  }

  @Override public int getEdgeViewDirection() {
    // Read directly from prefs under a literal key, defaulting to 101.
    return prefs.getInt("PREF_EDGE_VIEW_DIRECTION_VALUE", 101);
  }

  @Override public boolean isEdgeLightingApp(String componentName) {
    return getEdgeLightingApps().contains(componentName);
  }

  @Override
  public String getWeatherLocation() {
    // Null means no location has been chosen.
    return getString(AppUtils.getString(R.string.pref_weather_location), null);
  }

  @Override
  public void setVoiceSavePath(String savePath) {
    setString(AppUtils.getString(R.string.pref_voice_save_path), savePath);
  }

  @Override
  public String getWeatherLocationName() {
    return getString(AppUtils.getString(R.string.pref_weather_location_name), null);
  }

  @Override
  public void addEdgeLightingApp(String componentName) {
    // copy, since the set returned by SharedPreferences must not be modified
    final Set<String> apps = new HashSet<>(getEdgeLightingApps());
    // Adding a name that is already present changes nothing, since it is a set.
    apps.add(componentName);
    setStringSet("edge_lighting_apps", apps);
  }

  @Override public long getLong(String key, long defValue) {
    return prefs.getLong(key, defValue);
  }

  @Override public String getAppLanguage() {
    // Stored under "PREF_LANG", which is separate from the key getLanguages reads, and defaults to
    // "English".
    return getString("PREF_LANG", "English");
  }

  @Override
  public void setVoiceOutputFormat(String format) {
    setString(AppUtils.getString(R.string.pref_voice_output_format), format);
  }

  @Override
  public String getVoiceOutputFormat() {
    // Recordings default to the m4a format.
    return getString(AppUtils.getString(R.string.pref_voice_output_format), "m4a");
  }

  @Override
  public void setWeatherLocation(String location) {
    setString(AppUtils.getString(R.string.pref_weather_location), location);
  }

  @Override
  public String getVoiceFileNameFormat() {
    // The default pattern names files by two-digit year, month, day, then hours, minutes and
    // seconds.
    return getString(AppUtils.getString(R.string.pref_voice_file_name), "yyMMdd_HHmmss");
  }

  @Override public void setAppLanguage(String lang) {
    setString("PREF_LANG", lang);
  }

  @Override public void setImportContact() {
    // There is no way to reset this flag to false through the store.
    setBoolean("import_contact", true);
  }

  @Override public void setLanguages(String languages) {
    setString(AppUtils.getString(R.string.pref_languages), languages);
  }

  @Override public void setIconPack(String iconPack) {
    setString("PREF_ICON_PACK", iconPack);
  }

  @Override
  public boolean isAppOneColumn() {
    return getBoolean(AppUtils.getString(R.string.pref_app_one_column), false);
  }

  @Override
  public String getIconPack() {
    // "DEFAULT" is returned when no icon pack has been chosen.
    return getString("PREF_ICON_PACK", "DEFAULT");
  }

  @Override public void setEdgeLightingShow(String value) {
    setString("edge_lighting_show", value);
  }

  @Override
  public void setWeatherLocationName(String locationName) {
    setString(AppUtils.getString(R.string.pref_weather_location_name), locationName);
  }

  @Override public boolean isImportContact() {
    return getBoolean("import_contact", false);
  }

  @Override
  public String getVoiceSavePath() {
    // Falls back to the Downloads path that DownloadPath computes at class load.
    return getString(AppUtils.getString(R.string.pref_voice_save_path), DownloadPath.downloadPath);
  }

  @Override
  public String getRulerUnit() {
    return getString(AppUtils.getString(R.string.pref_ruler_unit), AppUtils.getString(R.string.ruler_unit_cm));
  }

  @Override public String getLanguages() {
    // Defaults to "en", under a resource key distinct from "PREF_LANG".
    return getString(AppUtils.getString(R.string.pref_languages), "en");
  }

  public Set<String> getEdgeLightingApps() {
    // A fresh empty set is the default, so callers always receive a non-null set.
    return getStringSet("edge_lighting_apps", new ArraySet<>());
  }
}
