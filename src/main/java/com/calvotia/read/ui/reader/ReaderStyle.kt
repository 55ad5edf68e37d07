/*
 * Reader display settings: a theme and an integer scroll-way code.
 */
package com.calvotia.read.ui.reader

data class ReaderStyle(
    val theme: Theme,
    val scrollType: Int // 滚动方式
)
