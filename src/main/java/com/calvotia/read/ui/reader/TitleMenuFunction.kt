/*
 * A one-argument function: mode 0 passes a UserInfoBean to the fragment; any other mode gives a
 * BackgroundBuilder a solid color and corner radii.
 */
package com.calvotia.read.ui.reader

import com.calvotia.read.R
import com.calvotia.read.model.entity.UserInfoBean
import background.BackgroundBuilder
import app.util.DensityUtils

class TitleMenuFunction(
    private val fragment: Reader4TitleMenuFragment,
    private val mode: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (mode) {
        0 -> fragment.onUserInfoChanged(value as UserInfoBean)
        else -> {
            var drawableBuilder = value as BackgroundBuilder
            // 设置背景色
            drawableBuilder.solidColor(fragment.requireContext().getColor(R.color.color_319B5E))
            val pxf = DensityUtils.dpToPx(12f)
            // Three radii are 12 dp in pixels and the third argument is 0.
            drawableBuilder.cornerRadii(pxf, pxf, 0f, pxf)
            Unit
        }
    }
}
