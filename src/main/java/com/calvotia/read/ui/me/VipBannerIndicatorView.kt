/*
 * Draws a page indicator as a row of small translucent dots, with the current page shown as a pill
 * twice as long. It measures itself exactly to fit the row and lays the items out left to right
 * from the base class's page count and current position.
 */
package com.calvotia.read.ui.me

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import app.util.DensityUtils
import com.zhpan.indicator.base.BaseIndicatorView

class VipBannerIndicatorView @JvmOverloads constructor(
    context : Context, attrs: AttributeSet? = null, defStyleAttr : Int = 0
) : BaseIndicatorView(context, attrs, defStyleAttr) {
    /**
     * Dot diameter, which is also the view height and the pill's stroke width.
     */
    private val itemSize = DensityUtils.dip2px(3f)
    private val itemSpace = DensityUtils.dip2px(3f)

    private val paint = Paint().apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        isAntiAlias = true
        strokeWidth = itemSize.toFloat()
    }

    init {
        // Clears the flag that lets Android skip onDraw for this view.
        setWillNotDraw(false)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val pageSize = getPageSize()
        // The extra itemSize pays for the current item's double length, and the 14dp adds 7dp of
        // padding on each side; for 3 pages with 3px items and gaps this gives 12 + 6px plus 14dp.
        val wSize = (pageSize + 1) * itemSize + (pageSize - 1) * itemSpace + DensityUtils.dip2px(14f)
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(
                wSize,
                MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(itemSize,MeasureSpec.EXACTLY
            )
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val pageSize = getPageSize()
        for (i in 0 until pageSize) {
            // 计算每个 item 的起始 x 坐标
            var start = i * (itemSpace + itemSize) + DensityUtils.dip2px(7f)
            // Items after the current one shift right to make room for the longer pill: with 3px
            // items and gaps and current index 1, items start at 0, 6 and 15 before the 7dp
            // offset.
            if (i > getCurrentPosition()) {
                start += itemSize
            }
            val isCurrentItem = i == getCurrentPosition()
            // 计算结束坐标
            val end = start + (if (isCurrentItem) 2 * itemSize else itemSize)

            // 设置画笔颜色
            paint.color = if (isCurrentItem) {
                Color.parseColor("#80FE12A4")
            } else {
                Color.parseColor("#4DFE12A4")
            }

            // 设置 strokeWidth
            paint.strokeWidth = if (isCurrentItem) {
                itemSize.toFloat()
            } else {
                (itemSize / 2f).toFloat()
            }

            // 设置画笔样式
            paint.style = if (isCurrentItem) {
                Paint.Style.STROKE
            } else {
                Paint.Style.FILL
            }

            // 绘制 item
            if (isCurrentItem) {
                // The round-capped line is drawn along the vertical centre.
                canvas.drawLine(
                    start.toFloat(),
                    height / 2f,
                    end.toFloat(),
                    height / 2f,
                    paint
                )
            } else {
                // Other items are filled circles of diameter itemSize, centred in their slot.
                val cx = start + (itemSize / 2f).toFloat()
                val cy = height / 2f
                val radius = itemSize / 2f
                canvas.drawCircle(
                    cx,
                    cy,
                    radius.toFloat(),
                    paint
                )
            }
        }
    }
}
