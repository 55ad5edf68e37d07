package app.restore

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.savedstate.SavedStateRegistry
import com.android.billingclient.api.X_2
import util.StringFormatter

/**
 * Saved state provider with two kinds: mode 1 keeps the set of classes to restore and
 * registers itself in the registry, mode 0 saves an empty bundle for an activity.
 */
class SavedStateRestarter : SavedStateRegistry.SavedStateProvider {
    /**
     * 1 when target is a LinkedHashSet<String>, 0 when it is an AppCompatActivity. saveState casts
     * target according to this value.
     */
    val mode: Int
    val target: Any

    constructor(registry: SavedStateRegistry) {
        mode = 1
        target = LinkedHashSet<String>()
        // mode and target are set first because the registry may call saveState once this is
        // registered. A registry takes only one provider per key, so a second instance on the same
        // registry fails here.
        registry.registerSavedStateProvider("androidx.savedstate.Restarter", this)
    }

    override fun saveState(): Bundle {
        when (mode) {
            0 -> {
                val bundle = Bundle()
                // The delegate is only looked up; nothing is written to the bundle.
                (target as AppCompatActivity).delegate
                return bundle
            }
            else -> {
                // Always empty, so the bundle holds no entries before the class list is added.
                val map = emptyMap<String, Any?>()
                val pairs: Array<Pair<String, Any?>> = if (map.isEmpty()) {
                    emptyArray()
                } else {
                    val list = ArrayList<Pair<String, Any?>>(map.size)
                    for ((key, value) in map) {
                        StringFormatter.addPair(key, value, list)
                    }
                    list.toTypedArray()
                }
                val classesToSave = bundleOf(*pairs)
                X_2.I(classesToSave, "classes_to_restore", kotlin.collections.CollectionsKt.g0(target as LinkedHashSet<*>))

                return classesToSave
            }
        }
    }

    constructor(activity: AppCompatActivity) {
        mode = 0
        target = activity
    }
}
