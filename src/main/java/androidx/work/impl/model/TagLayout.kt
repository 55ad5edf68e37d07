package androidx.work.impl.model

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import app.util.DensityUtils

/**
 * The program's tag-row helper (R8 kept it beside f_2's helpers): the row is emptied, then shows one
 * view per tag, made by [factory] and spaced 5dp apart.
 */
fun LinearLayout.updateTagLayout(tags: List<String?>, factory: (Context, String) -> View) {
    removeAllViews()
    tags.forEachIndexed { index, tag ->
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        if (index > 0) params.marginStart = DensityUtils.dpToPx(5f)
        addView(factory(context, tag.orEmpty()), params)
    }
}
