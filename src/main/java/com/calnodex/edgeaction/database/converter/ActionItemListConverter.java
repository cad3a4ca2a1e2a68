/*
 * Gson converts an ActionItem list to one JSON string and back, letting the list sit in a single
 * text value; null maps to null both ways.
 */
package com.calnodex.edgeaction.database.converter;

import com.calnodex.edgeaction.database.model.ActionItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class ActionItemListConverter {

  public String toJson(List<ActionItem> itemList) {
    if (itemList == null) {
      return null;
    } else {
      Gson gson = new Gson();
      Type type = new TypeToken<List<ActionItem>>() {}.getType();
      return gson.toJson(itemList, type);
    }
  }

  public List<ActionItem> fromJson(String jsonString) {
    if (jsonString == null) {
      return null;
    } else {
      Gson gson = new Gson();
      // The TypeToken keeps the element type so Gson builds ActionItem objects, not plain maps.
      Type type = new TypeToken<List<ActionItem>>() {}.getType();
      return gson.fromJson(jsonString, type);
    }
  }
}
