/*
 * Three constants distinguish current, forward and backward chapter page data.
 */
package com.calvotia.read.ui.reader

// 章节页面数据类型
enum class ChapterPageDataType {
    Current, Forward, Backward
}
