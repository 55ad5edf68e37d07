/*
 * Builds per-type callbacks: the type fixed at construction picks one branch of invoke, and p1
 * must be the object that branch casts to. Most branches style a BackgroundBuilder with a corner
 * radius or per-corner radii, plus a solid fill or a two-color array, and return Unit. Types 16 to
 * 18 instead turn a PayMethod into one line of text naming the gateway, the method and whether it
 * counts as special. Every other type formats a StackTraceElement through ErrorReport.
 */
package com.calvotia.read.ui.reward.check.`in`

import android.graphics.Color
import background.BackgroundBuilder
import com.calvotia.read.model.PayMethod
import com.calvotia.read.model.isSpecialGateway
import com.calvotia.read.ui.store.recommend.coinpack.CoinPackRecommendDialogFragment
import com.calvotia.read.utils.ErrorReport
import app.util.DensityUtils
/**
 * Holds no state apart from type, so one instance can be reused. A p1 of the wrong class for the
 * chosen branch fails with ClassCastException.
 */
class CheckInStyleLambda(private val type: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        // The return value depends on the branch: Unit for styling, a String for 16 to 18, and
        // whatever ErrorReport.formatFrame returns otherwise.
        return when (type) {

            // Even types 0 to 8 share a 4dp radius with a fill color. Odd types 1 to 9 share a
            // 30dp radius, transparent except for type 7.
            0 -> { // receiver: BackgroundBuilder
                val bb = p1 as BackgroundBuilder
                // dpToPx converts dp to pixels, so the radius scales with screen density.
                bb.cornerRadius = DensityUtils.dpToPx(4f)
                bb.solidColor(Color.parseColor("#F2F2F2"))
                Unit
            }

            1 -> { // receiver: BackgroundBuilder
                val bb = p1 as BackgroundBuilder
                bb.cornerRadius = DensityUtils.dpToPx(30f)
                bb.solidColor(Color.TRANSPARENT)
                Unit
            }

            2 -> { // receiver: BackgroundBuilder
                val bb = p1 as BackgroundBuilder
                bb.cornerRadius = DensityUtils.dpToPx(4f)
                bb.solidColor(Color.parseColor("#f3f4f5"))
                Unit
            }

            3 -> { // receiver: BackgroundBuilder
                val bb = p1 as BackgroundBuilder
                bb.cornerRadius = DensityUtils.dpToPx(30f)
                bb.solidColor(Color.TRANSPARENT)
                Unit
            }

            4 -> { // receiver: BackgroundBuilder
                val bb = p1 as BackgroundBuilder
                bb.cornerRadius = DensityUtils.dpToPx(4f)
                // Color.parseColor reads an eight-digit hex with alpha first, so this is type 8's
                // color at alpha 0x14 out of 0xFF.
                bb.solidColor(Color.parseColor("#14FE12A4"))
                Unit
            }

            5 -> { // receiver: BackgroundBuilder
                val bb = p1 as BackgroundBuilder
                bb.cornerRadius = DensityUtils.dpToPx(30f)
                bb.solidColor(Color.TRANSPARENT)
                Unit
            }

            6 -> { // receiver: BackgroundBuilder
                val bb = p1 as BackgroundBuilder
                bb.cornerRadius = DensityUtils.dpToPx(4f)
                bb.solidColor(Color.parseColor("#F2F2F2"))
                Unit
            }

            7 -> { // receiver: BackgroundBuilder
                val bb = p1 as BackgroundBuilder
                bb.cornerRadius = DensityUtils.dpToPx(30f)
                bb.solidColor(Color.parseColor("#c5c5c5"))
                Unit
            }

            8 -> { // receiver: BackgroundBuilder
                val bb = p1 as BackgroundBuilder
                bb.cornerRadius = DensityUtils.dpToPx(4f)
                bb.solidColor(Color.parseColor("#FE12A4"))
                Unit
            }

            9 -> { // receiver: BackgroundBuilder
                val bb = p1 as BackgroundBuilder
                bb.cornerRadius = DensityUtils.dpToPx(30f)
                bb.solidColor(Color.TRANSPARENT)
                Unit
            }

            11 -> {
                p1 as BackgroundBuilder
                p1.solidColor(Color.parseColor("#FF7745"))
                // Four radii are passed and one is zero, so one corner stays square: type 11
                // zeroes the third, and types 15 and 19 zero the fourth.
                p1.cornerRadii(DensityUtils.dpToPx(12f),DensityUtils.dpToPx(12f),0f,DensityUtils.dpToPx(12f))
                Unit
            }

            12 -> {
                p1 as BackgroundBuilder
                // colors gets two values here, instead of the single solidColor used by the other
                // styling branches.
                p1.colors = intArrayOf(Color.parseColor("#F1E5FF"), Color.parseColor("#FFDEF2"))
                p1.cornerRadius = DensityUtils.dpToPx(37f)
                Unit
            }

            13 -> {
                p1 as BackgroundBuilder
                p1.cornerRadius = DensityUtils.dpToPx(12f)
                p1.colors = intArrayOf(Color.parseColor("#312440"), Color.parseColor("#361D38"))
                Unit
            }

            14 -> {
                p1 as BackgroundBuilder
                p1.cornerRadius = DensityUtils.dpToPx(12f)
                p1.colors = intArrayOf(Color.parseColor("#F5ECFF"), Color.parseColor("#FDECFF"))
                Unit
            }

            15-> {
                p1 as BackgroundBuilder
                p1.solidColor(Color.parseColor("#7C12FE"))
                p1.cornerRadii(DensityUtils.dpToPx(12f), DensityUtils.dpToPx(12f),DensityUtils.dpToPx(12f), 0f)
                Unit
            }

            // The text uses Chinese labels and a 是/否 flag from isSpecialGateway, and all three
            // types return the same string.
            16, 17, 18 -> {
                p1 as PayMethod
                val statusCode = CoinPackRecommendDialogFragment.defaultCode
                "网关=${p1.gateway}，方法=${p1.method}，原生=${if (
                        p1.isSpecialGateway()) "是" else "否"}"
            }

            19 -> {
                p1 as BackgroundBuilder
                val stateCode = CoinPackRecommendDialogFragment.defaultCode
                // Same radii and fill as type 15, set in the other order.
                p1.cornerRadii(DensityUtils.dpToPx(12f),DensityUtils.dpToPx(12f),DensityUtils.dpToPx(12f),0f)
                p1.solidColor(Color.parseColor("#7C12FE"))
                Unit
            }

            // 24: formatFrame. Any other type needs a StackTraceElement.
            else -> {
                // Reached by type 10 and by any number not listed, so those callers must pass a
                // StackTraceElement.
                ErrorReport.formatFrame(p1 as StackTraceElement)
            }

        }
    }
}
