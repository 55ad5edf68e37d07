package com.calvotia.common.view

import android.view.View
import androidx.core.view.N_2

class SingleAttachListener : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        // Removing itself first means the call below runs on the first attach only.
        v.removeOnAttachStateChangeListener(this)
        N_2.b_2.c(v)
    }

    override fun onViewDetachedFromWindow(v: View) {
    }
}
