/*
 * An immutable pairing of an integer index with a display label.
 */
package com.calnodex.edgeaction.weather;

public class DayEntry {
  private int index;
  private String label;

  
  public DayEntry(int index, String label, String id) {
    this.index = index;
    this.label = label;
  }

  public int getIndex() {
    return index;
  }

  public String getLabel() {
    return label;
  }
}
