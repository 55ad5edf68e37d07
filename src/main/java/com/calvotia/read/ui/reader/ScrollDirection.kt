package com.calvotia.read.ui.reader

/**
 * Direction the scroll task sets just before it asks for a preload.
 */
enum class ScrollDirection {

    Forward,   // 向前滚动
    Backward,  // 向后滚动
    None       // 无滚动
}
