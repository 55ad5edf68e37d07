/*
 * The branch is chosen by which constructor ran: the one taking two S6.b_2 values sets the
 * selector to 0, and the other sets it to 1. On each get(), the chosen branch pulls values from
 * its inputs, casts them, and passes them to the object it constructs.
 */
package com.google.firebase.sessions

import android.content.Context
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

// Provider whose get() builds one of several dependencies, selected by a.
class r_2 : S6.d_2<Any> {
    @JvmField
    val a: Int

    @JvmField
    val d: na.a_2<*>

    @JvmField
    val b: na.a_2<*>

    @JvmField
    val c: S6.d_2<*>

    constructor(b: S6.b_2<*>, d1: S6.d_2<*>, c: S6.d_2<*>) {
        a = 1
        this.b = b
        d = d1
        this.c = c
    }

    constructor(d1: S6.b_2<*>, b: S6.b_2<*>, c: S6.d_2<*>) {
        a = 0
        d = d1
        this.b = b
        this.c = c
    }

    override fun get(): Any {
        return when (a) {
            0 -> {
                // This cast holds because only the second constructor sets a to 0, and that
                // constructor stores an S6.b_2 in d.
                val appContext = (d as S6.b_2<*>).b as Context
                val blockingDispatcher = this.b.get() as CoroutineContext
                val sessionDataSerializer = this.c.get() as H_2
                // The same serializer instance is passed directly and also captured inside the m_2
                // wrapper.
                n_2.a(
                    o_2.a,
                    sessionDataSerializer,
                    N0.b_2(m_2(sessionDataSerializer, 0), 0),
                    CoroutineScope(blockingDispatcher),
                    androidx.navigation.compose.n_2(appContext, 4)
                )
            }
            else -> {
                // This branch asks all three inputs for their values through get().
                val context = this.b.get() as CoroutineContext
                val dependency = d.get() as e0_2
                val dataStore = this.c.get() as androidx.datastore.core.g_2
                com.google.firebase.sessions.settings.p_2(context, dependency, dataStore)
            }
        }
    }
}
