/*
 * Wraps two fixed actions as a Function1 chosen by caseId. Id 0 restores a snapshot-backed
 * MutableState through the owner ValueSaver and rewraps the result as an A0_2 with the same
 * mutation policy. Any other id stores the argument as a C_2 into the object returned by the
 * owner's d(), when that object is not null, and returns Unit.
 */
package app.wrappers

import androidx.compose.runtime.A0_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.snapshots.SnapshotMutableState
import androidx.compose.ui.layout.C_2

class MultiCaseFunction1(
        @JvmField val owner: Any?,
        @JvmField val caseId: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (caseId) {
            0 -> {
                val c = (p1 as MutableState<*>)
                val value =
                run {
                    require(c is SnapshotMutableState<*>)
                    // A null value skips restore, so the A0_2 is built with null.
                    val m = c.value?.let {
                        val b = (owner as ValueSaver)
                        b.restore(c.value!!)
                    }
                    A0_2(m, c.policy as SnapshotMutationPolicy<Any?>)
                }
            return value
            }
            else -> {
                val component = p1 as C_2
                val layoutResult = (owner as androidx.compose.foundation.text.k0_2).d()
                if (layoutResult != null) {
                    layoutResult.c = component
                }
                return Unit
            }
        }
    }
}
