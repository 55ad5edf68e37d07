/*
 * Product period choices for a VIP card, including None and Unknown.
 */
package com.calvotia.read.ui.me

/** VIP卡片的商品周期类型 */
enum class VipCardProductPeriod {
  None,
  Weekly,
  Monthly,
  Quarterly,
  Yearly,
  Unknown,
}
