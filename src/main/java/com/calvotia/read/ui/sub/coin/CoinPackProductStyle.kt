package com.calvotia.read.ui.sub.coin

/**
 * 单个产品入口位置样式
 */
data class CoinPackProductStyle(val background: Int, val textColor: Int, val selectedBackground: Int)
