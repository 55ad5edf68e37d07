package com.calvotia.common.view

import android.view.View
import loadsir.ClassConsumer

/**
 * loadService is null when LoadSir is disabled or registration failed.
 */
data class LoadSirInstallResult(
    val contentView: View,
    val loadService: ClassConsumer?,
)
