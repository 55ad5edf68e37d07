/*
 * Routes one scroll listener by kind: 0 updates exposure on the Me fragment, 1 fades in the coin
 * pack title bar, and any other value checks tab exposure.
 */
package com.calvotia.read.ui.me

import android.graphics.Color
import android.view.View
import com.calvotia.read.ui.sub.coin.CoinPackSubscribeFragment
import com.calvotia.read.ui.widget.CustomTabLayout
import app.util.DensityUtils

class ScrollChangeDispatcher(
  private val target: Any,
  private val kind: Int,
) : View.OnScrollChangeListener {

  override fun onScrollChange(
    v: View?,
    scrollX: Int,
    scrollY: Int,
    oldScrollX: Int,
    oldScrollY: Int,
  ) {
    when (kind) {
      // A kind that does not match the target's type throws ClassCastException.
      0 -> (target as TabMeFragment).updateRecommendComponentExposureState()
      1 -> {
        val activity = target as CoinPackSubscribeFragment
        val scrollYF = scrollY.toFloat()
        // Alpha grows over the first 120dp: at 60dp, 255 × 0.5 truncates to 127, and it stays 255
        // past that.
        val alpha = (255 * (scrollYF / DensityUtils.dp2px(120f)).coerceIn(0f, 1f)).toInt()
        activity.binding.titleBar.setBackgroundColor(Color.argb(alpha, 255, 255, 255))
      }
      else -> {
        val layout = target as CustomTabLayout
        // A scroll checks which tabs came into view, as the layout's own listener does.
        layout.checkExposure()
      }
    }
  }
}
