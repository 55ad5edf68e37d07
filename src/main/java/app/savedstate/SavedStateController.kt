/*
 * Restores and saves a SavedStateRegistryCore's state through a nested Bundle stored under one
 * fixed key. performRestore must run once, before the owner reaches STARTED, and reads that key's
 * entry into restoredState. performSave later combines restoredState with each registered
 * provider's saveState result and writes the combined state back under the same key.
 */
package app.savedstate

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import com.android.billingclient.api.X_2
import registry.SavedStateRegistryCore

/**
 * 控制 [SavedStateRegistry] 的生命周期和状态保存
 */
class SavedStateController(val registry: SavedStateRegistryCore) {

    companion object {
        /**
         * 创建 [SavedStateController] 的工厂
         */
        val factory = SavedStateControllerFactory()
    }

    /**
     * 返回 [SavedStateRegistry]
     */
    val handler = SavedStateRegistry(registry)

    /**
     * 加载保存的状态并添加到 [SavedStateRegistry]
     *
     * @param savedState 保存的状态
     * @throws IllegalStateException 如果在 [Lifecycle.State.STARTED] 过后调用，将抛出异常
     * @throws IllegalStateException 如果已经恢复过，将抛出异常
     */
    fun performRestore(savedState: Bundle?) {
        val owner = registry.owner
        // Attaching happens before the checks, so a call that then fails still leaves the core
        // attached.
        if (!registry.attached) {
            registry.performAttach()
        }
        check(!owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            "performRestore cannot be called when owner is ${owner.lifecycle.currentState}"
        }
        // A second call is rejected while restored stays true.
        check(!registry.restored) { "SavedStateRegistry was already restored." }
        // A null bundle, or one without the key, leaves restoredState null, and performSave then
        // has nothing restored to copy.
        registry.restoredState =
            if (savedState != null && savedState.containsKey("androidx.lifecycle.BundlableSavedStateRegistry.key")) {
                android.support.v4.media.session.a_2.y(savedState, "androidx.lifecycle.BundlableSavedStateRegistry.key")
            } else null
        registry.restored = true
    }

    /**
     * 保存 [SavedStateRegistry] 到 [outBundle]。
     *
     * @param outBundle 用于保存状态的 [Bundle]。
     */
    fun performSave(outBundle: Bundle) {
        val initialState = emptyMap<String, Any?>()
        val pairs = if (initialState.isEmpty()) {
            emptyArray<Pair<String, Any?>>()
        } else {
            initialState.map { (key, value) -> key to value }.toTypedArray()
        }
        val savedState = bundleOf(*pairs)
        val state = registry.restoredState
        if (state != null) {
            savedState.putAll(state)
        }
        // The providers are read while holding the core's lock, and each provider's key is passed
        // with its saveState result.
        synchronized(registry.lock) {
            for ((key, value) in registry.providers) {
                X_2.H(savedState, key, (value as TimeUtil).saveState())
            }
        }
        // An empty result writes nothing, so outBundle gets the key only when there is restored or
        // provided state.
        if (!savedState.isEmpty) {
            X_2.H(outBundle, "androidx.lifecycle.BundlableSavedStateRegistry.key", savedState)
        }
    }
}
