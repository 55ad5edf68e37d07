/*
 * Paints an unlock package card's background. Dark fills apply only when pageBg is 3 in night
 * mode, while the stroke color follows night mode alone. Every card gets a 1.5dp stroke, which is
 * transparent when unselected, and 12dp corners.
 */
package com.calvotia.read.ui.book.pack

import android.graphics.Color
import background.BackgroundBuilder
import com.calvotia.read.model.db.ReadConfigManager
import app.util.DensityUtils
/**
 * SKU 卡片背景样式配置
 */
class SkuBackgroundStyler(
    val adapter: PackUnlockAdapterDelegate,
    val isSelected: Boolean
) : (BackgroundBuilder) -> Unit {
    override fun invoke(bg: BackgroundBuilder) {
        // 优先判断夜间模式和阅读模式（黑色模式），这二者同时满足才使用暗黑背景
        val nightMode = adapter.isNightMode
        val pageBg = ReadConfigManager.getInstance().getPageBg()
        val readBlack = (pageBg == 3) && nightMode

        // 背景颜色：选中态和未选中态在夜间/白天下颜色不同
        bg.solidColor(if (readBlack) {
            // 深色夜间模式
            if (isSelected) Color.parseColor("#3D3139") else Color.parseColor("#222222")
        } else {
            // 默认白天模式
            if (isSelected) Color.parseColor("#0AFE12A4") else Color.parseColor("#F7F8F9")
        })
        // 选中态显示描边（夜间/白天描边色略有不同）
        bg.strokeColor = if (isSelected) {
            // Night mode alone chooses this stroke, so it is also drawn over the light fill when
            // pageBg is not 3.
            if (nightMode) Color.parseColor("#CCFE12A4") else Color.parseColor("#FE12A4")
        } else Color.TRANSPARENT
        // 描边宽度 1.5dp
        bg.strokeWidth = DensityUtils.dpToPx(1.5f)
        //圆角
        bg.cornerRadius = DensityUtils.dpToPx(12f)
    }
}
