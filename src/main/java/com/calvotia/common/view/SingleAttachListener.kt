/*
 * Attach listener that requests window insets for a view on its first attach and then removes
 * itself.
 */
package com.calvotia.common.view

import android.view.View
import androidx.core.view.ViewCompat

class SingleAttachListener : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        v.removeOnAttachStateChangeListener(this)
        ViewCompat.requestApplyInsets(v)
    }

    override fun onViewDetachedFromWindow(v: View) {
    }
}
