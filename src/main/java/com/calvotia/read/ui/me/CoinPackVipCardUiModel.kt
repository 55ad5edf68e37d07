package com.calvotia.read.ui.me

/** 金币套餐购买入口对应的Vip展示数据。 */
public data class CoinPackVipCardUiModel(
  val title: String,
  val desc: String,
  val paymentGateway: Int,
  val background: Int,
  val vipIcon: Int,
  val arrowIcon: Int,
  val titleColor: Int,
  val descColor: Int,
) : MeFragmentEntryPoint
