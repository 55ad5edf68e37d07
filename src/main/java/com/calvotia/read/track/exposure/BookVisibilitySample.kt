package com.calvotia.read.track.exposure

/**
 * 当前可见性统计所引用的上下文封装。
 */
internal data class BookVisibilitySample(
    val target: BookExposureTarget,
    val visibleRatio: Float,
)
