package com.calvotia.read.ui.me

import com.calvotia.read.R

/** 用于渲染VIP个人中心卡片 */
public data class ReadPassVipCardUiModel(
  val title: String,
  val desc: String,
  val paymentGateway: Int,
  val background: Int = R.mipmap.ic_layout_read_pass_vip_card_bg,
  val mask: Int = R.mipmap.ic_layout_read_pass_vip_card_mask,
  val arrowIcon: Int = R.mipmap.ic_arrow_read_pass_vip_card,
  val titleColor: Int,
  val descColor: Int,
) : MeFragmentEntryPoint
