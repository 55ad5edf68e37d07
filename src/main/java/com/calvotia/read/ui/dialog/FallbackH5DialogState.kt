/*
 * Defines the three fallback H5 popup variants, each with its popup event name and click event
 * suffix, and maps each one to its title and subtitle string resources.
 */
package com.calvotia.read.ui.dialog

import androidx.annotation.StringRes
import com.calvotia.read.R

enum class FallbackH5DialogState(
    val popupEventName: String,
    val clickEventSuffix: String,
) {
    START(popupEventName = "fallback_start_popup", clickEventSuffix = "_fallback_start"),
    RESUME(popupEventName = "fallback_resume_popup", clickEventSuffix = "_fallback_resume"),
    NEXT(popupEventName = "fallback_next_popup", clickEventSuffix = "_fallback_next");

    @StringRes
    fun titleRes(): Int {
        return when (this) {
            START -> R.string.fallback_h5_popup_title_start
            RESUME -> R.string.fallback_h5_popup_title_resume
            NEXT -> R.string.fallback_h5_popup_title_next
        }
    }

    @StringRes
    fun subtitleRes(authenticated: Boolean): Int {
        return when (this) {
            START -> if (authenticated) {
                R.string.fallback_h5_popup_desc_start_auth
            } else {
                R.string.fallback_h5_popup_desc_start_unauth
            }

            RESUME -> R.string.fallback_h5_popup_desc_resume
            NEXT -> R.string.fallback_h5_popup_desc_next
        }
    }
}
