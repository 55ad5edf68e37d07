/*
 * Maps an integer kind to one of many one-argument lambda bodies, so a single class can serve as
 * many different function values. invoke casts its argument to the type the chosen branch expects.
 * It then forwards the argument to a top-level function, reads a field, sets flags, or narrows the
 * argument by type. Any kind without its own branch uses the final branch.
 */
package io.intercom.android.sdk.survey.block

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.ui.graphics.drawscope.f_2
import androidx.compose.ui.text.Y_2
import androidx.lifecycle.r0_2
import io.intercom.android.sdk.survey.SurveyState
import io.intercom.android.sdk.survey.ui.components.QuestionComponentKt
import io.intercom.android.sdk.survey.ui.components.SurveyComponentKt
import io.intercom.android.sdk.survey.ui.components.SurveyCtaButtonComponentKt
import io.intercom.android.sdk.survey.ui.components.SurveyTopBarComponentKt
import io.intercom.android.sdk.survey.ui.questiontype.AnswerClickData
import app.state.D_2
import app.state.P_2
import app.state.S_2
import app.state.b0_2
import app.state.c_2
import app.state.q0_2
import kotlinx.coroutines.G_2
import kotlinx.coroutines.f0_2
import kotlinx.coroutines.z_2
import kotlin.coroutines.CoroutineContext

// Runs one of several single-argument lambda bodies, selected by [kind].
class SurveyLambdaDispatcher(@JvmField val kind: Int) : (Any?) -> Any? {
    /**
     * A wrong argument type for a kind throws ClassCastException at its cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> CodeBlockKt.b(p1 as Y_2)
        1 -> TextBlockKt.f(p1 as Y_2)
        2 -> TextBlockKt.b(p1 as List<Any?>)
        3 -> QuestionComponentKt.c(p1 as AnswerClickData)
        4 -> SurveyComponentKt.l(p1 as String)
        5 -> SurveyComponentKt.e(p1 as SurveyState.Content.SecondaryCta)
        6 -> SurveyComponentKt.j(p1 as G_2)
        7 -> SurveyComponentKt.i(p1 as String)
        8 -> SurveyComponentKt.f(p1 as G_2)
        9 -> SurveyComponentKt.c(p1 as String)
        10 -> SurveyCtaButtonComponentKt.f(p1 as SurveyState.Content.SecondaryCta)
        11 -> SurveyTopBarComponentKt.f(p1 as f_2)
        12 -> {
            val c = p1 as Context
            j2.a_2.e
            (c as? ContextWrapper)?.baseContext
        }
        // Returns the wrapped base context for a ContextWrapper, otherwise null; kinds 13 and 17
        // behave identically.
        13 -> (p1 as Context).let { (it as? ContextWrapper)?.baseContext }
        14 -> {
            val builder = p1 as c_2
            // ChoiceLambdaDispatcher kind 1 runs this on a fresh c_2 before copying its a and b.
            builder.a = 0
            builder.b = 0
            Unit
        }
        15 -> {
            (p1 as q0_2).b = true
            Unit
        }
        16 -> {
            p1 as a1.a_2
            D_2()
        }
        17 -> (p1 as Context).let { (it as? ContextWrapper)?.baseContext }
        // Yields the argument only if it is itself an Activity; wrapper layers are not unwrapped.
        18 -> (p1 as Context).let { (it as? Activity) }
        19 -> (p1 as P_2).c
        // An S_2 gives s.f.m(s.f.a), and any other P_2 gives null; ChoiceLambdaDispatcher maps a
        // sequence through this.
        20 -> (p1 as P_2).let { (it as? S_2)?.let { s -> s.f.m(s.f.a) } }
        21 -> {
            (p1 as b0_2).b = true
            Unit
        }
        // Returns a Boolean, true only for null input.
        22 -> p1 == null
        23 -> (p1 as CoroutineContext.Element).let { (it as? z_2) }
        24 -> (p1 as CoroutineContext.Element).let { (it as? f0_2) }
        25 -> (p1 as a1.a_2).let { l2.c_2(r0_2.a(it)) }
        // Gives c.c only when its f.a equals c.b.a, and null otherwise; kinds 26 and 27 are
        // identical.
        26 -> (p1 as P_2).let { c -> c.c?.takeIf { it.f.a == c.b.a } }
        27 -> (p1 as P_2).let { c -> c.c?.takeIf { it.f.a == c.b.a } }
        28 -> {
            (p1 as b0_2).c = true
            Unit
        }
        else -> (p1 as P_2).b.a
    }
}
