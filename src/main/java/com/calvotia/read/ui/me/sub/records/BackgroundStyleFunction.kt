package com.calvotia.read.ui.me.sub.records

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.core.graphics.toColorInt
import background.BackgroundBuilder
import com.calvotia.read.model.db.ReadConfigManager
import com.calvotia.read.model.entity.AdPosition
import com.calvotia.read.model.withAlpha
import com.calvotia.read.ui.ad.AdMobPreloadManager
import com.calvotia.read.ui.reader.Reader4ChapterListFragment
import com.calvotia.read.ui.reader.ReaderEndFragment
import com.calvotia.read.ui.reader.retain.Reader4RetainBottomFragment
import com.calvotia.read.ui.reward.`TabRewardsFragmentV2$initializeViews$6$1$17$1$1$1`
import util.dp

// Applies the background style (or ad position lookup) selected by kind to the argument.
class BackgroundStyleFunction(@JvmField val kind: Int) : (Any?) -> Any? {
    /**
     * Kinds 0 to 28 cast arg to BackgroundBuilder and return the delegate's result or Unit. Every
     * other kind, negatives included, expects an AdPosition and returns its label. An argument of
     * the wrong type fails with ClassCastException.
     */
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> PurchaseRecordDetailFragment.detailBackground(builder = arg as BackgroundBuilder)
            1 -> `PurchaseRecordDetailFragment$initializeViews$4$1$3$1$1$1$dialog$1`.dialogBackground(builder = arg as BackgroundBuilder)
            2 -> {
                val builder = arg as BackgroundBuilder
                // Colors are parsed as #AARRGGBB, so alpha 0x1A is 26/255, about 10% opacity.
                builder.solidColor(color = "#1AFE12A4".toColorInt())
                builder.cornerRadius = dp(space = 4f)
                Unit
            }
            3 -> {
                val builder = arg as BackgroundBuilder
                // No orientation is set here, so the builder's default applies. Kind 5 is the same
                // gradient with LEFT_RIGHT set explicitly.
                builder.colors = intArrayOf("#7C12FE".toColorInt(), "#FE12A4".toColorInt())
                builder.cornerRadius = dp(space = 40f)
                Unit
            }
            4 -> {
                val builder = arg as BackgroundBuilder
                builder.solidColor(color = "#FE12A4".toColorInt())
                // This is the solid counterpart of kind 3's gradient, with the same 40dp radius.
                builder.cornerRadius = dp(space = 40f)
                Unit
            }
            5 -> {
                val builder = arg as BackgroundBuilder
                builder.colors = intArrayOf("#7C12FE".toColorInt(), "#FE12A4".toColorInt())
                builder.gradientOrientation =
                    GradientDrawable.Orientation.LEFT_RIGHT
                builder.cornerRadius = dp(space = 40f)
                Unit
            }
            6 -> {
                val builder = arg as BackgroundBuilder
                // Alpha 0x14 is 20/255, about 8%. Kind 7 produces the same style.
                builder.solidColor(color = "#14FE12A4".toColorInt())
                builder.cornerRadius = dp(space = 4f)
                Unit
            }
            7 -> {
                val builder = arg as BackgroundBuilder
                builder.solidColor(color = "#14FE12A4".toColorInt())
                builder.cornerRadius = dp(space = 4f)
                Unit
            }
            8 -> {
                val builder = arg as BackgroundBuilder
                // Read on every invoke, so the color follows the current reader page background.
                // pageBg 0 gives an opaque color, 1 and 2 give a grey at 0.1 alpha, and any other
                // value gives a light tone at 0.08. No corner radius is set.
                val pageBg = ReadConfigManager.getInstance().pageBg
                builder.solidColor(
                    color = when (pageBg) {
                        0 ->
                            "#F7F8F9".toColorInt()

                        1, 2 ->
                            withAlpha(0.1f, "#999999".toColorInt())

                        else ->
                            withAlpha(0.08f, "#F7F8F9".toColorInt())
                    }
                )
                Unit
            }
            9 -> Reader4ChapterListFragment.headerBackground(builder = arg as BackgroundBuilder)
            10 -> Reader4ChapterListFragment.itemBackground(builder = arg as BackgroundBuilder)
            11 -> Reader4ChapterListFragment.selectedItemBackground(builder = arg as BackgroundBuilder)
            12 -> Reader4ChapterListFragment.footerBackground(builder = arg as BackgroundBuilder)
            13 -> ReaderEndFragment.cardBackground(builder = arg as BackgroundBuilder)
            14 -> ReaderEndFragment.tagBackground(builder = arg as BackgroundBuilder)
            15 -> ReaderEndFragment.buttonBackground(builder = arg as BackgroundBuilder)
            16 -> ReaderEndFragment.panelBackground(builder = arg as BackgroundBuilder)
            17 -> Reader4RetainBottomFragment.bookInfoBackgroundBeige(builder = arg as BackgroundBuilder)
            18 -> Reader4RetainBottomFragment.tagBackgroundGreen(builder = arg as BackgroundBuilder)
            19 -> Reader4RetainBottomFragment.bookInfoBackgroundAlpha(builder = arg as BackgroundBuilder)
            20 -> Reader4RetainBottomFragment.tagBackgroundLavender(builder = arg as BackgroundBuilder)
            21 -> Reader4RetainBottomFragment.applyTopGradientBackground(builder = arg as BackgroundBuilder)
            22 -> Reader4RetainBottomFragment.applyTopTransitionBackground(builder = arg as BackgroundBuilder)
            23 -> Reader4RetainBottomFragment.pinkBackground(builder = arg as BackgroundBuilder)
            24 -> Reader4RetainBottomFragment.readButtonBackgroundPink(builder = arg as BackgroundBuilder)
            25 -> {
                val builder = arg as BackgroundBuilder
                // Same result as kind 27: 12dp corners on white.
                builder.cornerRadius = dp(space = 12f)
                builder.solidColor(color = Color.WHITE)
                Unit
            }
            26 -> {
                val builder = arg as BackgroundBuilder
                builder.cornerRadius = dp(space = 12f)
                builder.solidColor(color = "#FFF7FC".toColorInt())
                // A 1dp stroke in a slightly darker pink than the fill.
                builder.strokeWidth = dp(space = 1f)
                builder.strokeColor = "#FFF1F9".toColorInt()
                Unit
            }
            27 -> {
                val builder = arg as BackgroundBuilder
                builder.cornerRadius = dp(space = 12f)
                builder.solidColor(color = Color.WHITE)
                Unit
            }
            28 -> `TabRewardsFragmentV2$initializeViews$6$1$17$1$1$1`.solidBackground(builder = arg as BackgroundBuilder)
            else -> {
                val position = arg as AdPosition
                AdMobPreloadManager.logger.positionLabel(position)
            }
        }
    }
}
