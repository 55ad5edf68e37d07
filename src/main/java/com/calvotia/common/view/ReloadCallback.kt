/*
 * Passes a LoadSir reload on to a page base class's onReLoading or to a plain function, chosen by
 * an integer kind.
 */
package com.calvotia.common.view

import android.view.View
import com.calvotia.common.view.loadsir.callback.Callback
import java.io.Serializable

/**
 * Reload listener that forwards the reload to its [target], chosen by [kind].
 */
class ReloadCallback(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : Callback.OnReloadListener, Serializable {

    /**
     * Wraps a lambda with kind 5, which reaches the else branch and invokes it.
     */
    constructor(function: () -> Unit) : this(function, 5)

    override fun onReload(view: View) {
        // Kinds 0 to 4 cast target to a fixed base class, and a target of any other type throws
        // ClassCastException. Any other kind treats target as a no-argument function.
        when (kind) {
            0 -> (target as BaseActivity).onReLoading()
            1 -> (target as BaseFragment).onReLoading()
            2 -> (target as BaseKActivity<*>).onReLoading()
            3 -> (target as BaseKBottomSheetFragment<*>).onReLoading()
            4 -> (target as BaseFragmentV2<*>).onReLoading()
            else -> (target as () -> Unit).invoke()
        }
    }
}
