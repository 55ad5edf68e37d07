/*
 * Immutable bundle of texts, result state, optional progress task and click callback from which a
 * claim-result dialog is built.
 */
package com.calvotia.read.ui.reward

import com.calvotia.read.model.ProgressTask

data class H5ClaimResultDialogConfig(
    val title: CharSequence,
    val desc: CharSequence,
    val resultState: H5ClaimResultState,
    val taskName: String,
    val taskBonusText: CharSequence,
    val actionText: CharSequence,
    val progressTask: ProgressTask?,
    val onActionClick: () -> Unit,
)
