/*
 * Supplies one of three preset backgrounds to a BackgroundBuilder, chosen by the kind given at
 * construction, with fill colors read from the owning dialog's context each time it is invoked. As
 * a (BackgroundBuilder) -> Unit, an instance can be passed wherever such a configuration lambda is
 * taken.
 */
package com.calvotia.read.ui.dialog

import background.BackgroundBuilder
import com.calvotia.read.R
import app.util.DensityUtils
class BackgroundStyler(
    private val dialog: AsyncAttributionDialog,
    private val kind: Int,
) : (BackgroundBuilder) -> Unit {
    override fun invoke(builder: BackgroundBuilder) {
        // Only 0 and 1 have their own styles; every other value, negative ones included, gets the
        // else style.
        when (kind) {
            0 -> {
                with(builder) {
                    solidColor(dialog.requireContext().getColor(R.color.color_playlet_result_main_bg))
                    cornerRadii(DensityUtils.dp(15f), DensityUtils.dp(15f), 0f, 0f)
                }
            }

            1 -> {
                with(builder) {
                    solidColor(dialog.requireContext().getColor(R.color.color_tag_success_bg))
                    cornerRadius = DensityUtils.dp(9f)
                }
            }

            else -> {
                with(builder) {
                    solidColor(dialog.requireContext().getColor(R.color.color_playlet_main_bg))
                    cornerRadius = DensityUtils.dp(25f)
                }
            }
        }
    }
}
