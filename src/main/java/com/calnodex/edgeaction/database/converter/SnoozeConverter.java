/*
 * Gson turns a SettingState into JSON text and back so it fits one text column; a null value or
 * null string passes through as null.
 */
package com.calnodex.edgeaction.database.converter;

import com.calnodex.edgeaction.database.model.SettingState;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class SnoozeConverter {

  public SettingState fromJson(String jsonString) {
    if (jsonString == null) {
      return null;
    } else {
      // A new Gson is built per call, so the converter keeps no state between calls.
      Gson gson = new Gson();
      Type type = new TypeToken<SettingState>() {}.getType();
      return gson.fromJson(jsonString, type);
    }
  }

  public String toJson(SettingState settingState) {
    if (settingState == null) {
      return null;
    } else {
      Gson gson = new Gson();
      Type type = new TypeToken<SettingState>() {}.getType();
      return gson.toJson(settingState, type);
    }
  }
}
