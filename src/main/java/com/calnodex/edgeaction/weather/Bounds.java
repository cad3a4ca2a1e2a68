/*
 * A read-only start and end pair. new Bounds() reports 0 for both, because nothing here assigns
 * them.
 */
package com.calnodex.edgeaction.weather;

public class Bounds {
  private int start;
  private int end;

  public int getEnd() {
    return end;
  }

  public int getStart() {
    return start;
  }
}
