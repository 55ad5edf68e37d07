package com.calvotia.read.ui.me.bonus.records

/**
 * [BonusRecordsViewModelV2]
 * 分页状态
 */
data class BonusRecordsState(
    val validType: Int,
    val records: List<Any>,
    val time: Long
)
