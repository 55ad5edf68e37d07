/*
 * Wraps a root view with a LoadSir layout when the config enables it. A disabled config or a
 * failed registration falls back to the plain root.
 */
package com.calvotia.common.view

import android.view.View
import com.calvotia.common.view.loadsir.core.LoadSir

object LoadSirInstaller {

    fun install(
        rootView: View,
        config: LayoutConfig,
        onReload: () -> Unit,
    ): LoadSirInstallResult {
        if (!config.enabled) {
            return LoadSirInstallResult(contentView = rootView, loadService = null)
        }

        // An unset contentId and an id missing from the tree both target the root.
        val targetView = if (config.contentId == View.NO_ID) {
            rootView
        } else {
            rootView.findViewById<View>(config.contentId) ?: rootView
        }
        // When the target is the root or has no parent, loadLayout becomes the content view; a
        // target nested inside the root leaves the root as the content view.
        val shouldReplaceTarget = targetView === rootView || targetView.parent == null
        // Any exception thrown by registration is swallowed, and the result is treated like a
        // disabled config.
        val loadService = runCatching {
            LoadSir.getDefault().register(
                targetView,
                true,
                ReloadCallback(onReload),
            )
        }.getOrNull()

        if (loadService == null) {
            return LoadSirInstallResult(contentView = rootView, loadService = null)
        }
        return if (shouldReplaceTarget) {
            LoadSirInstallResult(contentView = loadService.loadLayout, loadService = loadService)
        } else {
            LoadSirInstallResult(contentView = rootView, loadService = loadService)
        }
    }
}
