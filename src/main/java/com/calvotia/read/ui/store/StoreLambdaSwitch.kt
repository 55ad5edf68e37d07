/*
 * Packs many one-argument functions into a single class. The kind given at construction picks one
 * branch, which casts its argument to the type that branch expects and returns that branch's
 * result, or Unit for branches that only mutate. An argument of the wrong type for the chosen kind
 * throws ClassCastException. Kinds 0 to 5 style a BackgroundBuilder, 24, 25 and any unlisted kind
 * unwrap a Context, and 26 to 28 configure navigation objects.
 */
package com.calvotia.read.ui.store

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import androidx.compose.ui.text.Y_2
import com.google.gson.JsonElement
import com.calvotia.read.ui.store.third.`ThirdPurchaseResultActivity$showCoinPackSuccess$dialog$1`
import com.calvotia.read.ui.store.third.`ThirdPurchaseResultActivity$showPayFailDialog$dialog$1`
import com.calvotia.read.ui.store.third.`ThirdPurchaseResultActivity$showReadPassSuccess$dialog$1`
import com.calvotia.read.ui.store.third.`ThirdPurchaseResultActivity$showRetryGuideCustomer$dialog$1`
import com.calvotia.read.ui.store.third.read.pass.ReadPassSelectBottomSheet
import com.calvotia.read.utils.StackTraceUtils
import background.BackgroundBuilder
import io.intercom.android.sdk.api.ErrorStringExtractorKt
import io.intercom.android.sdk.api.KotlinXConvertorFactory
import io.intercom.android.sdk.m5.utils.TextFieldSaver
import io.intercom.android.sdk.survey.SurveyState
import io.intercom.android.sdk.survey.block.BlockViewKt
import io.intercom.android.sdk.survey.block.CodeBlockKt
import io.intercom.android.sdk.survey.block.TextBlockKt
import io.intercom.android.sdk.survey.ui.components.QuestionComponentKt
import io.intercom.android.sdk.survey.ui.components.SurveyComponentKt
import io.intercom.android.sdk.survey.ui.components.SurveyCtaButtonComponentKt
import io.intercom.android.sdk.survey.ui.components.SurveyTopBarComponentKt
import io.intercom.android.sdk.survey.ui.questiontype.AnswerClickData
import app.json.JsonConfig
import app.navigation.AnimConfig
import app.navigation.AnimScope
import app.navigation.PopUpScope
import app.util.DensityUtils
import viewmodel.InitializerExtras

/** Shared function object; [kind] selects which body runs. */
class StoreLambdaSwitch(val kind: Int) : (Any?) -> Any? {
    /**
     * Each call rereads kind, so one instance always runs the same branch; VipCardBinder builds
     * kind 0 for its countdown background.
     */
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                val builder = value as BackgroundBuilder
                builder.setColor(Color.parseColor("#FF7745"))
                // Three of the four radii are 12 dp converted to pixels, and the third argument is
                // zero, so one corner stays square.
                builder.setCornerRadii(DensityUtils.dpToPx(12f), DensityUtils.dpToPx(12f), 0f, DensityUtils.dpToPx(12f))
                Unit
            }
            1 -> `ThirdPurchaseResultActivity$showCoinPackSuccess$dialog$1`.applyCoinPackSuccessBackground(value as BackgroundBuilder)
            2 -> `ThirdPurchaseResultActivity$showPayFailDialog$dialog$1`.applyPayFailBackground(value as BackgroundBuilder)
            3 -> `ThirdPurchaseResultActivity$showReadPassSuccess$dialog$1`.applyReadPassSuccessBackground(value as BackgroundBuilder)
            4 -> `ThirdPurchaseResultActivity$showRetryGuideCustomer$dialog$1`.applyRetryGuideBackground(value as BackgroundBuilder)
            5 -> ReadPassSelectBottomSheet.applySelectedPayBackground(value as BackgroundBuilder)
            6 -> {
                val element = value as StackTraceElement
                StackTraceUtils.formatElement(element)
            }
            // Kinds 7 to 23 only cast and forward to helper functions, returning whatever those
            // helpers return.
            7 -> ErrorStringExtractorKt.a(value as JsonElement)
            8 -> KotlinXConvertorFactory.a(value as JsonConfig)
            9 -> TextFieldSaver.a(value as List<*>)
            10 -> BlockViewKt.b(value as List<*>)
            11 -> BlockViewKt.e(value as Y_2)
            12 -> CodeBlockKt.b(value as Y_2)
            13 -> TextBlockKt.f(value as Y_2)
            14 -> TextBlockKt.b(value as List<*>)
            15 -> QuestionComponentKt.c(value as AnswerClickData)
            16 -> SurveyComponentKt.l(value as String)
            17 -> SurveyComponentKt.e(value as SurveyState.Content.SecondaryCta)
            18 -> SurveyComponentKt.j(value as kotlinx.coroutines.F_2)
            19 -> SurveyComponentKt.i(value as String)
            20 -> SurveyComponentKt.f(value as kotlinx.coroutines.F_2)
            21 -> SurveyComponentKt.c(value as String)
            22 -> SurveyCtaButtonComponentKt.f(value as SurveyState.Content.SecondaryCta)
            23 -> SurveyTopBarComponentKt.f(value as androidx.compose.ui.graphics.drawscope.f_2)
            24 -> {
                val context = value as Context
                // Only a ContextWrapper has a base context, so any other Context yields null
                // rather than throwing.
                if (context is ContextWrapper) context.baseContext else null
            }
            25 -> {
                val context = value as Context
                if (context is ContextWrapper) context.baseContext else null
            }
            26 -> { val n = value as AnimScope; n.enterAnim = 0; n.exitAnim = 0; Unit }
            27 -> { val q = value as PopUpScope; q.inclusive = true; Unit }
            28 -> {
                // The extras are only cast, so a wrong argument still fails, and each call returns
                // a new default AnimConfig.
                value as InitializerExtras
                AnimConfig()
            }
            else -> {
                // Kinds outside 0 to 28 fall back to the same base-context unwrap as 24 and 25,
                // written with as? instead of an is check, and give null for a plain Context.
                val context = value as Context
                (context as? ContextWrapper)?.baseContext
            }
        }
    }
}
