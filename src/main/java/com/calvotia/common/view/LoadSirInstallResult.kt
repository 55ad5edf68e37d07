/*
 * Pairs the view to return with its LoadService, which is null when none was installed.
 */
package com.calvotia.common.view

import android.view.View
import com.calvotia.common.view.loadsir.core.LoadService

data class LoadSirInstallResult(
    val contentView: View,
    val loadService: LoadService?,
)
