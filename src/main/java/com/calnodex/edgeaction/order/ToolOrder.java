/*
 * Builds a fresh list of 18 CalculatorButton objects on each call, one per key in the order array.
 * The array is laid out in the source as six rows of three, and the list follows it left to right,
 * top to bottom.
 */
package com.calnodex.edgeaction.order;

import java.util.ArrayList;
import java.util.List;

public class ToolOrder {
  private static int[] order = {15, 17, 14,
      12, 13, 11,
      7, 8, 9,
      4, 5, 6,
      1, 2, 3,
      10, 0, 16};

  public static List<Object> getDefaultOrder() {
    List<Object> result = new ArrayList<>();
    int length = order.length;
    for (int i = 0; i < length; i++) {
      int key = order[i];
      CalculatorButton button = new CalculatorButton(key);
      result.add(button);
    }
    return result;
  }
}
