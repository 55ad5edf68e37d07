/*
 * Immutable value holding four int fields, one per benefit icon, compared and hashed by value so
 * that two instances with equal fields act as the same key or list entry.
 */
package com.calvotia.read.ui.sub.coin;

public final class CoinPackBenefitIcons {
  public final int instantBonus;

  public final int dailyBonus;

  public final int avatar;

  public final int moreBenefits;

  @Override
  public final boolean equals(Object o) {
    // The same reference is equal at once; otherwise only another instance whose four fields all
    // match is equal, and null or another type fails the instanceof test.
    if (this != o) {
      if (o instanceof CoinPackBenefitIcons) {
        CoinPackBenefitIcons that = (CoinPackBenefitIcons) o;
        if (instantBonus == that.instantBonus && dailyBonus == that.dailyBonus && avatar == that.avatar && moreBenefits == that.moreBenefits) {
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
        // Folds the fields in order with multiplier 31; for 1, 2, 3, 4 it gives
        // ((1*31+2)*31+3)*31+4 = 31810.
        return ((((( Integer.hashCode(instantBonus) * 31 + Integer.hashCode(dailyBonus)) * 31) + Integer.hashCode(avatar)) * 31) + Integer.hashCode(moreBenefits));
    }

  @Override
  public final String toString() {
    return new StringBuilder().append("CoinPackBenefitIcons(instantBonus=").append(instantBonus)
            .append(", dailyBonus=").append(dailyBonus).append(", avatar=").append(avatar).
                append(", moreBenefits=").append(moreBenefits).append(")").toString();
  }

    public CoinPackBenefitIcons(int instantBonus, int dailyBonus, int avatar, int moreBenefits) {
        this.instantBonus = instantBonus;
        this.dailyBonus = dailyBonus;
        this.avatar = avatar;
        this.moreBenefits = moreBenefits;
    }
}
