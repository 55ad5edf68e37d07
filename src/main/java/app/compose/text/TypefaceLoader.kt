/*
 * Resolves a font request through the resolver's fontFamilyResolver and returns a Typeface. An L_2
 * result is unwrapped directly; any other result is wrapped in a TypefaceHolder that links to the
 * resolver's current resolvedTypefaces and replaces it as the new head, and the holder's typeface
 * is returned.
 */
package app.compose.text

import android.graphics.Typeface
import androidx.compose.ui.text.font.L_2
import androidx.compose.ui.text.font.l_2
import androidx.compose.ui.text.font.m_2
import androidx.compose.ui.text.font.s_2
import androidx.compose.ui.text.font.u_2
import androidx.compose.ui.text.font.w_2
import callbacks.QuadFunction
import fontcache.TypefaceHolder

class TypefaceLoader(val resolver: ParagraphTypefaces) : QuadFunction<l_2, w_2, s_2, u_2, Any?> {

    override fun invoke(
        family: l_2,
        weight: w_2,
        style: s_2,
        synthesis: u_2,
    ): Any? {
        return when (val result = (resolver.fontFamilyResolver as m_2).b(family, weight, style.a, synthesis.a)) {
            is L_2 -> result.a as Typeface
            // results that may still change are chained in front of the tracked ones
            else -> TypefaceHolder(result, resolver.resolvedTypefaces).also {
                resolver.resolvedTypefaces = it
            }.typeface as Typeface
        }
    }

}
