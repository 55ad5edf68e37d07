/*
 * Defines three load kinds, whose ordinals follow declaration order: Initial, Refresh, LoadMore.
 */
package com.calvotia.read.ui.library

/**
 * ReadRecordLoadType.kt
 * 阅读记录加载类型
 */
enum class ReadRecordLoadType {
    Initial,
    Refresh,
    LoadMore
}
