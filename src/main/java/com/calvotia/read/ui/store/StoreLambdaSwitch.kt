package com.calvotia.read.ui.store

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import background.BackgroundBuilder
import app.util.DensityUtils

/** Shared function object; [kind] selects which body runs. */
class StoreLambdaSwitch(val kind: Int) : (Any?) -> Any? {
    /**
     * Each kind casts value to its own expected type, so passing the wrong type for a kind throws
     * ClassCastException.
     */
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                val builder = value as BackgroundBuilder
                // Fully opaque orange, since the colour string has no alpha byte.
                builder.solidColor(Color.parseColor("#FF7745"))
                // Three radius arguments are 12dp and the third is 0, so one corner stays square.
                builder.cornerRadii(DensityUtils.dpToPx(12f), DensityUtils.dpToPx(12f), 0f, DensityUtils.dpToPx(12f))
                Unit
            }
            24 -> {
                val context = value as Context
                // This unwraps only one level, and a Context that is not a ContextWrapper yields
                // null. Kinds 24 and 25 are identical.
                if (context is ContextWrapper) context.baseContext else null
            }
            25 -> {
                val context = value as Context
                if (context is ContextWrapper) context.baseContext else null
            }
            else -> {
                // Any kind not listed, including negative ones and those above 28, unwraps one
                // ContextWrapper level like 24 and 25.
                val context = value as Context
                (context as? ContextWrapper)?.baseContext
            }
        }
    }
}
