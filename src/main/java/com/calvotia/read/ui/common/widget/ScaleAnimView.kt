package com.calvotia.read.ui.common.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * 缩放动画-View
 */
class ScaleAnimView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {

    /**
     * 动画效果控制
     */
    var animator: ObjectAnimator? = null
}
