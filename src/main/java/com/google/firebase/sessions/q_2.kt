/*
 * Holds a branch selector and two inputs. Each get() call runs the branch for that selector,
 * reading a stored value from b and asking c for another, then casting both to what that branch
 * constructs.
 */
package com.google.firebase.sessions

import android.content.Context
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

// Provider whose get() builds one of several dependencies, selected by a.
class q_2 : S6.d_2<Any> {
    @JvmField
    val a: Int

    @JvmField
    val b: S6.b_2<*>

    @JvmField
    val c: na.a_2<*>

    constructor(b: S6.b_2<*>, d: S6.d_2<*>, i: Int) {
        a = i
        this.b = b
        c = d
    }

    /**
     * This constructor fixes the selector at 2, so get() always takes the else branch.
     */
    constructor(c: S6.d_2<*>, b: S6.b_2<*>) {
        a = 2
        this.c = c
        this.b = b
    }

    override fun get(): Any {
        return when (a) {
            0 -> {
                // A wrong stored type fails here with a ClassCastException when get() runs, not at
                // construction.
                val appContext = b.b as Context
                val blockingDispatcher = c.get() as CoroutineContext
                n_2.a(
                    o_2.a,
                    com.google.firebase.sessions.settings.l_2.a,
                    N0.b_2(androidx.compose.runtime.snapshots.a_2(12), 0),
                    CoroutineScope(blockingDispatcher),
                    androidx.navigation.compose.n_2(appContext, 3)
                )
            }
            1 -> {
                val appContext = b.b as Context
                B_2(appContext, c.get() as g0_2)
            }
            else -> {
                val dependency = c.get() as b_2
                com.google.firebase.sessions.settings.h_2(dependency, b.b as CoroutineContext)
            }
        }
    }
}
