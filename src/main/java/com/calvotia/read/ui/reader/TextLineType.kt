package com.calvotia.read.ui.reader

// 内容行类型
enum class TextLineType {

    /**
     * Title lines draw with titlePaint; every other type uses contentPaint.
     */
    Title, // 标题
    Content, // 正常字体
    Ad, // 广告
    Holder // 占位
}
