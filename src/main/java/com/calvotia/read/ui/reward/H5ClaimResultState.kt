/*
 * Result of an H5 task claim, shown by the claim dialog.
 */
package com.calvotia.read.ui.reward

enum class H5ClaimResultState {
    SUCCESS,
    FAILED,
}
