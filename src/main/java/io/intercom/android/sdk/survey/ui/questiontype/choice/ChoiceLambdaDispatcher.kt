/*
 * Bundles several one-argument lambda bodies into one class keyed by kind, with two captured
 * values in payload and secondary. Each branch casts payload and secondary to its own types, so
 * the constructor arguments must match the chosen kind. Kind 1 builds its values through
 * SurveyLambdaDispatcher kinds 14, 15 and 20.
 */
package io.intercom.android.sdk.survey.ui.questiontype.choice

import android.view.View
import com.calvotia.read.ui.store.third.iap.IapPaySelectBottomSheet
import io.intercom.android.sdk.survey.block.SurveyLambdaDispatcher
import io.intercom.android.sdk.survey.ui.models.Answer
import app.state.C_2
import app.state.N_2
import app.state.P_2
import app.state.S_2
import app.state.b0_2
import app.state.c_2
import app.state.q0_2
import kotlin.sequences.m_2
import kotlin.sequences.o_2
import compose.n_2

// Runs one of several single-argument lambda bodies, selected by [kind];
// [payload] and [secondary] hold the captured values.
class ChoiceLambdaDispatcher(
    @JvmField val kind: Int,
    @JvmField val payload: Any?,
    @JvmField val secondary: Any?,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> f(
            payload as Answer,
            secondary as (String) -> Unit,
            p1 as String
        )
        1 -> {
            val b = payload as P_2
            val aq = (secondary as C_2).b
            val offer = p1 as b0_2
            // A c_2 zeroed by kind 14 supplies offer.a.g and offer.a.h, so both become 0.
            val rs = c_2()
            SurveyLambdaDispatcher(14)(rs)
            offer.a.g = rs.a
            offer.a.h = rs.b
            if (b is S_2) {
                // popUpTo is applied only when no node of b's hierarchy is the current destination's parent.
                var found = false
                // Checks whether any element of N_2.b(b) equals aq.g()?.c, and stops at the first
                // match.
                for (s2 in N_2.b(b)) {
                    val sf = aq.g()?.c
                    if (s2 == sf) {
                        found = true
                        break
                    }
                }
                // The block runs only when no match was found and the static flag C_2.h is set.
                if (!found && C_2.h) {
                    val am = aq.h()
                    // Maps aq.h() through kind 20 and passes the sequence to o_2.h; the result's
                    // b.a becomes offer.d.
                    val s2am = o_2.h(m_2.d(SurveyLambdaDispatcher(20), am)) as P_2
                    val key = s2am.b.a
                    val frm = q0_2()
                    offer.d = key
                    offer.f = false
                    // The false written to offer.f above is replaced by frm.a once kind 15 has set
                    // frm.b.
                    SurveyLambdaDispatcher(15)(frm)
                    offer.f = frm.a
                    offer.g = frm.b
                }
            }
            Unit
        }
        2 -> {
            val c = payload as () -> Unit
            val aq1 = secondary as v.m_2
            val l = p1 as M.e_2
            // The callback runs before the value wrapped from l.a is stored.
            c()
            aq1.a.setValue(n_2(l.a))
        }
        else -> IapPaySelectBottomSheet.applySheetBackground(
            payload as IapPaySelectBottomSheet,
            secondary as View,
            p1 as background.BackgroundBuilder,
        )
    }
}
