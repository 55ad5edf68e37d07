/*
 * Resolves a color from the owning BonusRecordsAdapter's context, picking one of six fixed color
 * resources by mode: 0 through 4, plus a default for every other value. Each invoke reads the
 * color again and returns it boxed as an Integer, so callers must cast the result.
 */
package com.calvotia.read.ui.me.bonus.records;

import kotlin.jvm.functions.Function0;

public final class BonusColorProvider implements Function0 {
   public final BonusRecordsAdapter owner;
   public final int mode;

   public BonusColorProvider(BonusRecordsAdapter owner, int mode) {
      this.mode = mode;
      this.owner = owner;
   }

   @Override
   public final Object invoke() {
      Object color;
      switch (this.mode) {
         case 0:
            // Uses the same resource id as the selected-tab color in BonusTabStyleProvider.
            color = this.owner.context.getColor(2131099732);
            break;
         case 1:
            color = this.owner.context.getColor(2131099743);
            break;
         case 2:
            color = this.owner.context.getColor(2131099773);
            break;
         case 3:
            color = this.owner.context.getColor(2131099778);
            break;
         case 4:
            color = this.owner.context.getColor(2131099750);
            break;
         default:
            color = this.owner.context.getColor(2131099775);
      }

      return color;
   }
}
