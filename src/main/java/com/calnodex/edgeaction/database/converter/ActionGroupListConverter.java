/*
 * Gson converts an ActionGroup list to one JSON string and back, letting the list sit in a single
 * text value; null maps to null both ways.
 */
package com.calnodex.edgeaction.database.converter;

import com.calnodex.edgeaction.database.model.ActionGroup;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class ActionGroupListConverter {

  public String toJson(List<ActionGroup> groupList) {
    if (groupList == null) {
      return null;
    } else {
      Gson gson = new Gson();
      Type type = new TypeToken<List<ActionGroup>>() {}.getType();
      return gson.toJson(groupList, type);
    }
  }

  public List<ActionGroup> fromJson(String jsonString) {
    if (jsonString == null) {
      return null;
    } else {
      Gson gson = new Gson();
      // The TypeToken keeps the element type so Gson builds ActionGroup objects, not plain maps.
      Type type = new TypeToken<List<ActionGroup>>() {}.getType();
      return gson.fromJson(jsonString, type);
    }
  }
}
