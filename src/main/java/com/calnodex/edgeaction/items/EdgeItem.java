/*
 * A Parcelable holder of a type code and a colon-separated string. Its helpers split the string
 * into the last segment (the name) and the segment before it (the parent). For type 0 they also
 * return everything before those two segments.
 */
package com.calnodex.edgeaction.items;

import android.os.Parcel;
import android.os.Parcelable;

import com.calnodex.edgeaction.ui.edge_setting_other.NameUtils;

public class EdgeItem implements Parcelable {
  private int type;
  private String value;

  public EdgeItem(int type, String value) {
    this.type = type;
    this.value = value;
  }

  /**
   * Reads the fields in the same order writeToParcel writes them. Changing one order without the
   * other breaks unparcelling.
   */
  protected EdgeItem(Parcel in) {
    type = in.readInt();
    value = in.readString();
  }

  public static final Creator<EdgeItem> CREATOR = new Creator<EdgeItem>() {
    @Override
    public EdgeItem createFromParcel(Parcel in) {
      return new EdgeItem(in);
    }

    @Override
    public EdgeItem[] newArray(int size) {
      return new EdgeItem[size];
    }
  };

  public String getName() {
    // lastIndexOf returns -1 when there is no colon, so the whole value comes back. For "a:b:c"
    // the result is "c".
    return value.substring(value.lastIndexOf(":") + 1);
  }

  public String getCategory() {
    if (type == 0) {
      // Needs at least two colons: "a:b:c" gives "a:b" and then "a". With fewer colons, substring
      // throws StringIndexOutOfBoundsException.
      String category = value.substring(0, value.lastIndexOf(":"));
      return category.substring(0, category.lastIndexOf(":"));
    } else if (type == 1) {
      return NameUtils.getLocalPart(value);
    }
    return null;
  }

  public String getParentName() {
    // Needs at least one colon. "a:b:c" yields "b" and "a:b" yields "a".
    String category = value.substring(0, value.lastIndexOf(":"));
    return category.substring(category.lastIndexOf(":") + 1);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(type);
    dest.writeString(value);
  }
}
