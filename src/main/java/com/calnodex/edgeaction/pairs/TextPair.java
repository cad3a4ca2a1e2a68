/*
 * A simple holder of two strings. empty() makes a pair with both values null. isEmpty is true only
 * when both are null, so a pair holding one value is not empty.
 */
package com.calnodex.edgeaction.pairs;

public class TextPair {
  private String first;
  private String second;

  public TextPair(String first, String second) {
    this.first = first;
    this.second = second;
  }

  public static TextPair empty() {
    return new TextPair(null, null);
  }

  public String getSecond() {
    return second;
  }

  public String getFirst() {
    return first;
  }

  public boolean isEmpty() {
    return first == null && second == null;
  }
}
