/*
 * Immutable value of three int fields for a product entry, with value equality, hashing and a
 * readable toString all built from the same fields.
 */
package com.calvotia.read.ui.sub.coin;

public final class CoinPackProductStyle {
  public final int textColor;

  public final int selectedBackground;

  public final int selectedStrokeColor;

  @Override
  public final boolean equals(Object o) {
    // Equal when it is the same reference, or another CoinPackProductStyle with all three fields
    // equal; null and other types fail.
    if (this != o) {
      if (o instanceof CoinPackProductStyle) {
        CoinPackProductStyle that = (CoinPackProductStyle) o;
        if (textColor == that.textColor && selectedBackground == that.selectedBackground && selectedStrokeColor == that.selectedStrokeColor) {
            return true;
        } else {
          return false;
        }
      } else {
        return false;
      }
    } else {
      return true;
    }
  }

  @Override
  public final int hashCode() {
    // Combines the fields in order with multiplier 31; for 1, 2, 3 this is (1*31+2)*31+3 = 1026,
    // so equal objects hash alike.
    return (((Integer.hashCode(textColor) * 31+ Integer.hashCode(selectedBackground)) * 31) + Integer.hashCode(selectedStrokeColor));
  }

  @Override
  public final String toString() {
    return new StringBuilder().append("CoinPackProductStyle(textColor=").append(textColor)
            .append(", selectedBackground=").append(selectedBackground).append(", selectedStrokeColor=")
            .append(selectedStrokeColor).append(")").toString();
  }

  public CoinPackProductStyle(int textColor, int selectedBackground, int selectedStrokeColor) {
    this.textColor = textColor;
    this.selectedBackground = selectedBackground;
    this.selectedStrokeColor = selectedStrokeColor;
  }
}
