/*
 * Gson turns an AlarmSound into JSON text and back so it fits one text column; null passes through
 * as null either way.
 */
package com.calnodex.edgeaction.database.converter;

import com.calnodex.edgeaction.database.model.AlarmSound;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class SoundConverter {

  public AlarmSound fromJson(String jsonString) {
    if (jsonString == null) {
      return null;
    } else {
      // Each call builds its own Gson, so no state is shared between calls.
      Gson gson = new Gson();
      Type type = new TypeToken<AlarmSound>() {}.getType();
      return gson.fromJson(jsonString, type);
    }
  }

  public String toJson(AlarmSound alarmSound) {
    if (alarmSound == null) {
      return null;
    } else {
      Gson gson = new Gson();
      Type type = new TypeToken<AlarmSound>() {}.getType();
      return gson.toJson(alarmSound, type);
    }
  }
}
