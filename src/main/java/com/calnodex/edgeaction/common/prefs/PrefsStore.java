/*
 * Declares the app's settings store. It has typed get and set methods keyed by string, JSON-backed
 * methods for several model types, and named accessors for single settings such as weather, voice
 * recording, ruler unit, language, icon pack, labels and edge lighting. Getters that take a key
 * also take a fallback value to use when nothing is stored.
 */
package com.calnodex.edgeaction.common.prefs;

import com.calnodex.edgeaction.links.LinkItem;
import com.calnodex.edgeaction.pairs.TextPair;
import com.calnodex.edgeaction.shortcuts.ShortcutData;
import com.calnodex.edgeaction.timezone.TimeZoneInfo;

public interface PrefsStore {
  float getFloat(String key, float defValue);

  int getInt(String key, int defValue);

  ShortcutData getJson(String key, ShortcutData defaultValue);

  boolean getBoolean(String key, boolean defValue);

  TextPair getJsonB(String key, TextPair defaultValue);

  TimeZoneInfo getTimeZoneInfo(String key, TimeZoneInfo defaultValue);

  String getString(String key, String defValue);

  long getLong(String key, long defValue);

  /**
   * In the shared-preferences implementation the array is kept as one comma-separated string.
   */
  int[] getIntArray(String key, int[] defValues);

  void setFloat(String key, float value);

  void setInt(String key, int value);

  void setJson(String key, ShortcutData value);

  void setJsonB(String key, TextPair value);

  void setString(String key, String value);

  void setLong(String key, long value);

  void setIntArray(String key, int[] values);

  void setBoolean(String key, boolean value);

  void setLinkItem(String key, LinkItem value);

  void setIconPack(String value);

  String getIconPack();

  boolean isAppOneColumn();

  void setAppOneColumn(boolean value);

  boolean isEdgeLightingAll();

  void setEdgeLightingAll(boolean value);

  String getWeatherUnit();

  void setWeatherUnit(String weatherUnit);

  String getWeatherLocation();

  void setWeatherLocation(String value);

  String getWeatherLocationName();

  void setWeatherLocationName(String value);

  String getVoiceFileNameFormat();

  String getVoiceOutputFormat();

  void setVoiceOutputFormat(String value);

  void setVoiceSavePath(String value);

  String getVoiceSavePath();

  void setRulerUnit(String value);

  String getRulerUnit();

  void setTimeZoneInfo(String key, TimeZoneInfo value);

  boolean isShowLabel();

  void setShowLabel(boolean showLabel);

  void setAppLanguage(String value);

  String getAppLanguage();

  String getLanguages();

  void setLanguages(String value);

  /**
   * Takes no argument and can only mark the flag as set.
   */
  void setImportContact();
  boolean isImportContact();

  void setEdgeLightingShow(String value);

  String getEdgeLightingShow();

  /**
   * Tests whether the given component name is in the stored set of edge-lighting apps.
   */
  boolean isEdgeLightingApp(String value);

  void addEdgeLightingApp(String value);

  void removeEdgeLightingApp(String value);

  void setVoiceFileName(String value);

  /**
   * No matching setter is declared here.
   */
  int getEdgeViewDirection();
}
