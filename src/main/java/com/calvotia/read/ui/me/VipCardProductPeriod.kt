package com.calvotia.read.ui.me

/** VIP卡片的商品周期类型 */
private enum class VipCardProductPeriod {
  /**
   * Private to this file, so only code here can use these periods.
   */
  None,
  Weekly,
  Monthly,
  Quarterly,
  Yearly,
  Unknown,
}
