/*
 * A navigation destination with its arguments and flags, made comparable so entries can be sorted
 * or ranked against each other.
 */
package app.navigation

import android.os.Bundle
import androidx.navigation.NavDestination

class BackStackEntry(
    val destination: NavDestination,
    val arguments: Bundle?,
    val singleTop: Boolean,
    val id: Int,
    val hasDeepLink: Boolean
): Comparable<BackStackEntry> {
    // Compares by singleTop, then id, then argument count, then hasDeepLink
    override fun compareTo(other: BackStackEntry): Int {
        when {
            singleTop && !other.singleTop -> return 1
            !singleTop && other.singleTop -> return -1
            id - other.id > 0 -> return 1
            id - other.id < 0 -> return -1
            // A null Bundle ranks below any non-null one, even an empty one: null against an empty
            // Bundle gives -1.
            arguments != null && other.arguments == null -> return 1
            arguments == null && other.arguments != null -> return -1
            // Equal argument counts leave the when block without returning, so the deep-link check
            // below decides.
            arguments != null && other.arguments != null -> {
                val size = arguments.size() - other.arguments.size()
                if (size > 0) return 1
                else if (size < 0) return -1
            }
        }
        // An entry with a deep link ranks higher, and entries that tie on every field compare as
        // 0.
        return when { hasDeepLink && !other.hasDeepLink -> 1;
        !hasDeepLink && other.hasDeepLink -> -1;
        else -> 0 }
    }
}
