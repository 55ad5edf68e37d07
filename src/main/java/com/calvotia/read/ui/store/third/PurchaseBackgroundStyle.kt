/*
 * Builds the background of the promo label for the coin-pack and IAP rows of
 * PayMethodAdapterDelegate, as a function applied to a BackgroundBuilder. Mode 0 and any other
 * mode set the same radii and colour, so only adapter.showBadge changes the result.
 */
package com.calvotia.read.ui.store.third

import android.graphics.Color
import background.BackgroundBuilder
import com.calvotia.read.model.withAlpha
import app.util.DensityUtils

/**
 * PayMethodAdapter 中 CoinPack / IAP 促销标签使用的背景样式
 */
class PurchaseBackgroundStyle(
    val adapter: PayMethodAdapter,
    val mode: Int
) : (BackgroundBuilder) -> Unit {
    override fun invoke(builder: BackgroundBuilder) {
        when (mode) {
            0 -> builder.run {
                // The first three radius arguments are 12 dp and the fourth is 0, so one corner
                // stays square.
                setCornerRadii(
                    DensityUtils.dpToPx(12.0f),
                    DensityUtils.dpToPx(12.0f),
                    DensityUtils.dpToPx(12.0f),
                    0f
                )
                // The fixed colour is drawn at alpha 0.8 when showBadge is set and fully opaque
                // otherwise, read at each call, so the label needs a rebind to follow a change.
                setBackgroundColor(
                    withAlpha(
                        if (adapter.showBadge) {
                            0.8f
                        } else {
                            1f
                        },
                        Color.parseColor("#7C12FE")
                    )
                )
            }
            else -> builder.run {
                setCornerRadii(
                    DensityUtils.dpToPx(12.0f),
                    DensityUtils.dpToPx(12.0f),
                    DensityUtils.dpToPx(12.0f),
                    0f
                )
                setBackgroundColor(
                    withAlpha(
                        if (adapter.showBadge) {
                            0.8f
                        } else {
                            1f
                        },
                        Color.parseColor("#7C12FE")
                    )
                )
            }
        }
    }
}
