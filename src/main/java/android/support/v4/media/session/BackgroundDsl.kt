package android.support.v4.media.session

import android.view.View
import background.BackgroundBuilder

/** The background DSL as the program's Kotlin writes it (a_2.a0 is the same helper called statically). */
fun View.a0(block: BackgroundBuilder.() -> Unit) = a_2.a0(this, block)
