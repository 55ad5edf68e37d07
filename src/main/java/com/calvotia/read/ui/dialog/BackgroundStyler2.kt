/*
 * Maps a fixed integer id to one action on an untyped argument: most ids set up a
 * BackgroundBuilder with a fill color or gradient, corner radii and sometimes a stroke, while a
 * few send tracking events. The id is fixed at construction, so an instance runs the same branch
 * on every call. Callers must pass the type that branch casts to, because each cast throws on a
 * mismatch. Most branches return Unit, but ids 1 and 28 and the fallback return whatever their
 * last builder or style call returns.
 */
package com.calvotia.read.ui.dialog

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import background.BackgroundBuilder
import com.android.billingclient.api.X_2
import com.calvotia.read.model.Categories
import com.calvotia.read.ui.discover.BookstoreAdapter
import com.calvotia.read.ui.drama.EpisodeDelegate
import com.calvotia.read.ui.drama.PlaybackSpeedDialogFragment
import com.calvotia.read.ui.drama.ShortDramaEpisodeSelectionDialogFragment
import com.calvotia.read.ui.drama.ShortDramaInfoDialog
import com.calvotia.read.ui.drama.ShortDramaUnlockDialog
import com.calvotia.read.ui.me.bonus.records.BonusRecordInfoStyle
import app.track.ButtonClickEvent
import app.track.DramaTrackEvent
import app.track.DramaPlaybackEnd
import app.track.DramaPlaybackQualityReport
import app.track.DramaPlaybackStart
import app.util.DensityUtils
import logging.Logger2
/** Shared [Function1] for background styling and tracking callbacks, selected by [functionId]. */
class BackgroundStyler2(@JvmField val functionId: Int) : Function1<Any?, Any?> {

    /**
     * Dispatch happens on every call through the when; any id outside 0 to 28, including a
     * negative one, falls to the else branch.
     */
    override fun invoke(obj: Any?): Any? {
        when (functionId) {
            // The String is cast and then discarded, so this branch only checks the argument type:
            // a null or non-String argument throws, and the result is the Unit produced by the
            // empty let block.
            0 -> return (obj as String).let { }
            // A run block's value is its last expression, so this branch returns whatever
            // solidColor returns rather than Unit; the 12 dp radius goes through DensityUtils.dp
            // first.
            1 -> return (obj as BackgroundBuilder).run { cornerRadius = DensityUtils.dp(12f); solidColor(Color.WHITE) }
            2 -> {
                val builder = obj as BackgroundBuilder
                builder.solidColor(Color.parseColor("#B3999999"))
                // The four radii alternate between 6 dp and 0, so two corners are rounded and two
                // stay square; which corners they are depends on BackgroundBuilder's argument
                // order.
                builder.cornerRadii(DensityUtils.dp(6.0f), 0.0f, DensityUtils.dp(6.0f), 0.0f)
                return Unit
            }
            3 -> {
                val builder = obj as BackgroundBuilder
                builder.solidColor(ShortDramaEpisodeSelectionDialogFragment.DARK_BACKGROUND_COLOR)
                // Only the first two of the four radii are 20 dp; ids 12, 14, 18 and 26 repeat
                // this pattern with other fills.
                builder.cornerRadii(DensityUtils.dp(20.0f), DensityUtils.dp(20.0f), 0.0f, 0.0f)
                return Unit
            }
            4 -> {
                val builder = obj as BackgroundBuilder
                builder.solidColor(ShortDramaEpisodeSelectionDialogFragment.LIGHT_TEXT_COLOR)
                builder.cornerRadius = DensityUtils.dp(2.0f)
                return Unit
            }
            5 -> {
                val builder = obj as BackgroundBuilder
                builder.solidColor(EpisodeDelegate.HIGHLIGHT_COLOR)
                // This mirrors id 2: here the second and fourth radii are 6 dp instead of the
                // first and third.
                builder.cornerRadii(0.0f, DensityUtils.dp(6.0f), 0.0f, DensityUtils.dp(6.0f))
                return Unit
            }
            6 -> {
                val event = obj as DramaPlaybackStart
                // Ids 6 to 8 differ only in the event type. Each event is wrapped in
                // its DramaTrackEvent and tracked.
                DramaTrackEvent.PlayStart(event).track()
                return Unit
            }
            7 -> {
                val event = obj as DramaPlaybackEnd
                DramaTrackEvent.PlayEnd(event).track()
                return Unit
            }
            8 -> {
                val event = obj as DramaPlaybackQualityReport
                DramaTrackEvent.QualityReport(event).track()
                return Unit
            }
            9 -> {
                val builder = obj as BackgroundBuilder
                // Color.argb takes alpha first, so an alpha of 190 out of 255 gives a partly
                // see-through dark fill.
                builder.solidColor(Color.argb(190, 22, 22, 22))
                builder.cornerRadius = DensityUtils.dp(6.0f)
                return Unit
            }
            10 -> {
                val builder = obj as BackgroundBuilder
                builder.solidColor(Color.parseColor("#FF00A8"))
                builder.cornerRadius = DensityUtils.dp(26.0f)
                return Unit
            }
            11 -> {
                val builder = obj as BackgroundBuilder
                // As ARGB ints, a fill of 0 is fully transparent and a stroke color of -1 is
                // 0xFFFFFFFF, opaque white, so only the 1 dp outline around the 24 dp rounded
                // shape shows.
                builder.solidColor(0)
                builder.strokeColor = -1
                builder.strokeWidth = DensityUtils.dp(1.0f)
                builder.cornerRadius = DensityUtils.dp(24.0f)
                return Unit
            }
            12 -> {
                val builder = obj as BackgroundBuilder
                builder.solidColor(ShortDramaInfoDialog.DARK_TEXT_COLOR)
                builder.cornerRadii(DensityUtils.dp(20.0f), DensityUtils.dp(20.0f), 0.0f, 0.0f)
                return Unit
            }
            13 -> {
                val builder = obj as BackgroundBuilder
                builder.solidColor(ShortDramaInfoDialog.LIGHT_TEXT_COLOR)
                builder.cornerRadius = DensityUtils.dp(2.0f)
                return Unit
            }
            14 -> {
                val builder = obj as BackgroundBuilder
                // Ids 14 to 16 all take their fill from PlaybackSpeedDialogFragment constants and
                // differ in rounding: 20 dp on two corners here, then 2 dp and 6 dp on every
                // corner.
                builder.solidColor(PlaybackSpeedDialogFragment.PANEL_BACKGROUND_COLOR)
                builder.cornerRadii(DensityUtils.dp(20.0f), DensityUtils.dp(20.0f), 0.0f, 0.0f)
                return Unit
            }
            15 -> {
                val builder = obj as BackgroundBuilder
                builder.solidColor(PlaybackSpeedDialogFragment.BADGE_BACKGROUND_COLOR)
                builder.cornerRadius = DensityUtils.dp(2.0f)
                return Unit
            }
            16 -> {
                val builder = obj as BackgroundBuilder
                builder.solidColor(PlaybackSpeedDialogFragment.ITEM_BACKGROUND_COLOR)
                builder.cornerRadius = DensityUtils.dp(6.0f)
                return Unit
            }
            17 -> {
                val builder = obj as BackgroundBuilder
                builder.solidColor(Color.parseColor("#CCFE12A4"))
                builder.cornerRadius = DensityUtils.dp(40.0f)
                return Unit
            }
            18 -> {
                val builder = obj as BackgroundBuilder
                builder.solidColor(ShortDramaUnlockDialog.backgroundColor)
                builder.cornerRadii(DensityUtils.dp(20.0f), DensityUtils.dp(20.0f), 0.0f, 0.0f)
                return Unit
            }
            19 -> {
                val builder = obj as BackgroundBuilder
                // An alpha of 140 out of 255 keeps this white fill about 55 percent opaque.
                builder.solidColor(Color.argb(140, 255, 255, 255))
                builder.cornerRadius = DensityUtils.dp(2.0f)
                return Unit
            }
            20 -> {
                val builder = obj as BackgroundBuilder
                builder.solidColor(Color.parseColor("#3B2847"))
                builder.cornerRadius = DensityUtils.dp(6.0f)
                return Unit
            }
            21 -> {
                val builder = obj as BackgroundBuilder
                builder.solidColor(Color.parseColor("#4B3656"))
                builder.cornerRadius = DensityUtils.dp(6.0f)
                return Unit
            }
            22 -> {
                val builder = obj as BackgroundBuilder
                builder.solidColor(Color.parseColor("#2A2630"))
                // Unlike id 11, this stroke has its own color and sits on a solid fill, giving a 1
                // dp outline around an 8 dp rounded shape.
                builder.strokeColor = Color.parseColor("#704981")
                builder.strokeWidth = DensityUtils.dp(1.0f)
                builder.cornerRadius = DensityUtils.dp(8.0f)
                return Unit
            }
            23 -> {
                val builder = obj as BackgroundBuilder
                // Setting colors with an orientation gives a two-stop gradient instead of a solid
                // fill; LEFT_RIGHT places the first color at the left edge and the second at the
                // right.
                builder.colors = (intArrayOf(Color.parseColor("#F7D8FF"), Color.parseColor("#EE72F4")))
                builder.orientation = GradientDrawable.Orientation.LEFT_RIGHT
                builder.cornerRadius = DensityUtils.dp(8.0f)
                return Unit
            }
            24 -> {
                val builder = obj as BackgroundBuilder
                builder.solidColor(Color.parseColor("#FE12A4"))
                builder.cornerRadius = DensityUtils.dp(9.0f)
                return Unit
            }
            25 -> {
                // The cast allows null, which is skipped silently; a non-null category is logged
                // and tracked under the same key, so an id of 7 gives genres_7 in both places.
                val categories = obj as Categories?
                if (categories != null) {
                    Logger2.log("TabGenresFragmentV2", "record click event genres_" + categories.id)
                    ButtonClickEvent("genres_" + categories.id, null).track()
                }
                return Unit
            }
            26 -> {
                val builder = obj as BackgroundBuilder
                // As an ARGB int, -1 is opaque white, so the gradient runs from white at the top
                // to the parsed color at the bottom, with only two corners rounded as in id 3.
                builder.colors = intArrayOf(-1, Color.parseColor("#F3F4F5"))
                builder.orientation = GradientDrawable.Orientation.TOP_BOTTOM
                builder.cornerRadii(DensityUtils.dp(20.0f), DensityUtils.dp(20.0f), 0.0f, 0.0f)
                return Unit
            }
            27 -> {
                val builder = obj as BackgroundBuilder
                // This is the same fill as id 24 with a larger 25 dp radius; here the radius is
                // set before the color.
                builder.cornerRadius = DensityUtils.dp(25.0f)
                builder.solidColor(Color.parseColor("#FE12A4"))
                return Unit
            }
            // Id 28 and every unmatched id hand the builder to BonusRecordInfoStyle and return its
            // result unchanged: id 28 gets the gradient style and all other ids get the solid one.
            28 -> return BonusRecordInfoStyle.applyGradientBackground(obj as BackgroundBuilder)
            else -> return BonusRecordInfoStyle.applySolidBackground(obj as BackgroundBuilder)
        }
    }
}
