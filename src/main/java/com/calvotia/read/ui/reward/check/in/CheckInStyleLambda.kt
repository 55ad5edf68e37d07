package com.calvotia.read.ui.reward.check.`in`

import Ma.f_2
import android.graphics.Color
import androidx.compose.ui.text.Y_2
import background.BackgroundBuilder
import com.google.gson.JsonElement
import com.calvotia.read.model.PayMethod
import com.calvotia.read.model.isSpecialGateway
import com.calvotia.read.ui.store.recommend.coinpack.CoinPackRecommendDialogFragment
import com.calvotia.read.ui.store.third.`ThirdPurchaseResultActivity$showCoinPackSuccess$dialog$1`
import com.calvotia.read.ui.store.third.`ThirdPurchaseResultActivity$showPayFailDialog$dialog$1`
import com.calvotia.read.ui.store.third.`ThirdPurchaseResultActivity$showReadPassSuccess$dialog$1`
import com.calvotia.read.ui.store.third.`ThirdPurchaseResultActivity$showRetryGuideCustomer$dialog$1`
import com.calvotia.read.utils.ErrorReport
import io.intercom.android.sdk.api.ErrorStringExtractorKt
import io.intercom.android.sdk.api.KotlinXConvertorFactory
import io.intercom.android.sdk.m5.utils.TextFieldSaver
import io.intercom.android.sdk.survey.block.BlockViewKt
import app.util.DensityUtils
/**
 * One function object serves many call sites. The type value picks the branch and fixes what p1
 * must be, so any other argument type throws ClassCastException. Style branches change the builder
 * and return Unit, 16 to 18 return a String, and the rest return whatever their helper returns.
 */
class CheckInStyleLambda(private val type: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return when (type) {

            // Even types 0 to 8 use a 4dp radius with a fill. Odd types 1 to 9 use 30dp and are
            // transparent, except 7.
            0 -> { // receiver: BackgroundBuilder
                val bb = p1 as BackgroundBuilder
                bb.radius = DensityUtils.dpToPx(4f)
                bb.solidColor(Color.parseColor("#F2F2F2"))
                Unit
            }

            1 -> { // receiver: BackgroundBuilder
                val bb = p1 as BackgroundBuilder
                bb.radius = DensityUtils.dpToPx(30f)
                bb.solidColor(Color.TRANSPARENT)
                Unit
            }

            2 -> { // receiver: BackgroundBuilder
                val bb = p1 as BackgroundBuilder
                bb.radius = DensityUtils.dpToPx(4f)
                bb.solidColor(Color.parseColor("#f3f4f5"))
                Unit
            }

            3 -> { // receiver: BackgroundBuilder
                val bb = p1 as BackgroundBuilder
                bb.radius = DensityUtils.dpToPx(30f)
                bb.solidColor(Color.TRANSPARENT)
                Unit
            }

            4 -> { // receiver: BackgroundBuilder
                val bb = p1 as BackgroundBuilder
                bb.radius = DensityUtils.dpToPx(4f)
                // ARGB: alpha 0x14 (20 of 255, about 8%) over the same colour that branch 8 uses
                // at full opacity.
                bb.solidColor(Color.parseColor("#14FE12A4"))
                Unit
            }

            5 -> { // receiver: BackgroundBuilder
                val bb = p1 as BackgroundBuilder
                bb.radius = DensityUtils.dpToPx(30f)
                bb.solidColor(Color.TRANSPARENT)
                Unit
            }

            6 -> { // receiver: BackgroundBuilder
                val bb = p1 as BackgroundBuilder
                bb.radius = DensityUtils.dpToPx(4f)
                bb.solidColor(Color.parseColor("#F2F2F2"))
                Unit
            }

            7 -> { // receiver: BackgroundBuilder
                val bb = p1 as BackgroundBuilder
                bb.radius = DensityUtils.dpToPx(30f)
                bb.solidColor(Color.parseColor("#c5c5c5"))
                Unit
            }

            8 -> { // receiver: BackgroundBuilder
                val bb = p1 as BackgroundBuilder
                bb.radius = DensityUtils.dpToPx(4f)
                bb.solidColor(Color.parseColor("#FE12A4"))
                Unit
            }

            9 -> { // receiver: BackgroundBuilder
                val bb = p1 as BackgroundBuilder
                bb.radius = DensityUtils.dpToPx(30f)
                bb.solidColor(Color.TRANSPARENT)
                Unit
            }

            10 -> { // receiver: BackgroundBuilder
                CheckInDialog.styleCheckedBackground(p1 as BackgroundBuilder)
            }

            11 -> {
                p1 as BackgroundBuilder
                p1.solidColor(Color.parseColor("#FF7745"))
                // Three corners get 12dp and one stays square. Branch 15 squares a different
                // position, so argument order matters.
                p1.cornerRadii(DensityUtils.dpToPx(12f),DensityUtils.dpToPx(12f),0f,DensityUtils.dpToPx(12f))
                Unit
            }

            12 -> {
                p1 as BackgroundBuilder
                p1.gradientColors = intArrayOf(Color.parseColor("#F1E5FF"), Color.parseColor("#FFDEF2"))
                p1.radius = DensityUtils.dpToPx(37f)
                Unit
            }

            13 -> {
                p1 as BackgroundBuilder
                p1.radius = DensityUtils.dpToPx(12f)
                p1.gradientColors = intArrayOf(Color.parseColor("#312440"), Color.parseColor("#361D38"))
                Unit
            }

            14 -> {
                p1 as BackgroundBuilder
                p1.radius = DensityUtils.dpToPx(12f)
                p1.gradientColors = intArrayOf(Color.parseColor("#F5ECFF"), Color.parseColor("#FDECFF"))
                Unit
            }

            15-> {
                p1 as BackgroundBuilder
                p1.solidColor(Color.parseColor("#7C12FE"))
                p1.cornerRadii(DensityUtils.dpToPx(12f), DensityUtils.dpToPx(12f),DensityUtils.dpToPx(12f), 0f)
                Unit
            }

            // All three types give the same text, built from gateway, method and whether
            // isSpecialGateway holds.
            16, 17, 18 -> {
                p1 as PayMethod
                val statusCode = CoinPackRecommendDialogFragment.defaultCode
                "网关=${p1.gateway}，方法=${p1.method}，原生=${if (
                        p1.isSpecialGateway()) "是" else "否"}"
            }

            19 -> {
                p1 as BackgroundBuilder
                val stateCode = CoinPackRecommendDialogFragment.defaultCode
                // Same shape and colour as branch 15, with the two calls made in the other order.
                p1.cornerRadii(DensityUtils.dpToPx(12f),DensityUtils.dpToPx(12f),DensityUtils.dpToPx(12f),0f)
                p1.solidColor(Color.parseColor("#7C12FE"))
                Unit
            }

            20 -> { // receiver: BackgroundBuilder
                `ThirdPurchaseResultActivity$showCoinPackSuccess$dialog$1`.coinPackSuccessDialog(p1 as BackgroundBuilder)
            }


            21 -> { // receiver: BackgroundBuilder
                `ThirdPurchaseResultActivity$showPayFailDialog$dialog$1`.payFailDialog(p1 as BackgroundBuilder)
            }


            22 -> { // receiver: BackgroundBuilder
                `ThirdPurchaseResultActivity$showReadPassSuccess$dialog$1`.readPassSuccessDialog(p1 as BackgroundBuilder)
            }

            23 -> { // receiver: BackgroundBuilder
                `ThirdPurchaseResultActivity$showRetryGuideCustomer$dialog$1`.retryGuideCustomerDialog(p1 as BackgroundBuilder)
            }

            24 -> { // formatFrame
                ErrorReport.formatFrame(p1 as StackTraceElement)
            }

            25-> {
                ErrorStringExtractorKt.a(p1 as JsonElement)
            }

            26-> {
                KotlinXConvertorFactory.a(p1 as f_2)
            }

            27 -> {
                TextFieldSaver.a(p1 as List<Any?>)
            }

            28 -> {
                BlockViewKt.b(p1 as List<Any?>)
            }

            else -> {
                // Any type outside 0..28, including negatives, ends up here and needs a Y_2.
                BlockViewKt.e(p1 as Y_2)
            }

        }
    }
}
