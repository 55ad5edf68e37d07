/*
 * Pairs an exposure target with its view; ExposureBinder stores it as a view tag.
 */
package com.calvotia.read.track.exposure

import android.view.View

data class Binding(
    val targetView: View,
    val target: BookExposureTarget,
)
