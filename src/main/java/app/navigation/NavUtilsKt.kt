package app.navigation

import android.content.res.Resources
import androidx.media3.exoplayer.p0_2

/**
 * Returns the resource name for the id, or the id as a decimal string when it is not a
 * package resource id or cannot be resolved.
 */
public fun resourceIdToName(context: p0_2, resId: Int): String = if (resId <= 0x00FFFFFF) resId.toString() else try {
    // A null b throws NullPointerException here; only NotFoundException falls back to the number.
    context.b!!.resources.getResourceName(resId)
} catch (e: Resources.NotFoundException) {
    resId.toString()
}

/**
 * Iterates through the given NavDestination's parent graphs until the NavGraph with no parent, the root graph, is found.
 */
public val NavDestination.hierarchy: Sequence<NavDestination> get() = generateSequence(this) { it.parent }
