/*
 * Collects product emissions and restyles the subscription header from the style chosen by
 * fragment.viewModel.styleIndex. It fills the subscribe button and promote text, then redraws the
 * product list. It then rebuilds the benefit list as four rows in fixed order: coin balance, daily
 * bonus, no ads and high quality. It reads the view model and writes the fragment's binding and
 * both adapters, so it must run on a thread that may touch views.
 */
package com.calvotia.read.ui.sub.coin

import androidx.work.impl.model.f_2
import com.calvotia.read.model.entity.SubscriptionInfoBean
import com.calvotia.read.model.formatPrice
import com.calvotia.read.model.getPeriodLabel
import app.color.FontLoader
import java.util.Locale
import kotlin.reflect.w_2
import kotlinx.coroutines.flow.FlowCollector

class CoinPackHeaderCollector(
    val fragment: CoinPackSubscribeFragment
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A null emission is skipped, while a non-null value of another type throws on the cast.
        val products = value as SubscriptionInfoBean.ProductBean? ?: return
        val style = w_2.k(fragment.viewModel.styleIndex.value)
        val colors = style.titleColor

        fragment.binding.background.setBackgroundResource(style.background)
        fragment.binding.clBenefit.setBackgroundResource(style.benefitBackground)
        fragment.binding.ivIcon.setBackgroundResource(style.benefitIcon)
        fragment.binding.tvSubscribe.setBackgroundResource(style.subscribeBackground)
        fragment.binding.tvSubscribe.setTextColor(style.subscribeTextColor)
        // The button text is the price, a slash, then the period label.
        fragment.binding.tvSubscribe.text =
            "${products.formatPrice(false)}/${products.getPeriodLabel()}"

        fragment.setGradientTextColor(fragment.binding.tvTotalPromoteTitle, colors)
        fragment.setGradientTextColor(fragment.binding.tvSubscriptionTitle, colors)
        // Formatting with %s turns a null extra_desc into the text "null".
        fragment.binding.tvTotalPromote.text = String.format(Locale.US, "%s", products.extra_desc)
        // Only styleIndex 1 picks the first drawable, and any other value, null included, picks
        // the second.
        fragment.binding.tvTotalPromote.setBackgroundResource(
            if (fragment.viewModel.styleIndex.value == 1) 2131755116
            else 2131755115
        )

        // Product rows are rebound so they pick up the current selection.
        fragment.productAdapter.notifyDataSetChanged()

        val benefits = ArrayList<SubscriptionInfoBean.BenefitBean>()
        val coinBalanceBean = SubscriptionInfoBean.BenefitBean()
        val coinBalanceNormalString =
            "${fragment.getString(2131951975)}\n${fragment.getString(2131952746)}     "
        // The format arguments are coin and the sum of bonus and present; for example, coin 500,
        // bonus 100 and present 50 give 500 and 150.
        val coinBalanceBoldString = f_2.s(
            coinBalanceNormalString,
            1.3f,
            FontLoader.loadFont(2131296259, fragment.requireContext()),
            arrayOf<Any>(products.coin, (products.bonus + products.present))
        )
        // The badge text for one_time_extra_percent 20 is "+20%", since %% prints a literal
        // percent sign.
        coinBalanceBean.titleSpan =
            fragment.withPromote(coinBalanceBoldString, fragment.getPromoteBitmap(String.format(Locale.US, "+%s%%", products.one_time_extra_percent)))
        // The bonus is shown as a whole percent of coin, with integer division: bonus 150 on coin
        // 500 gives 30.
        coinBalanceBean.desc = String.format(Locale.US, "%d", products.bonus * 100 / products.coin)
        coinBalanceBean.iconRes =
            if (fragment.viewModel.styleIndex.value == 1) 2131755108 else 2131755104
        coinBalanceBean.iconBackground =
            if (fragment.viewModel.styleIndex.value == 1) 2131755114 else 2131755113
        benefits.add(coinBalanceBean)

        val dailyBonusBean = SubscriptionInfoBean.BenefitBean()
        val dailyBonusNormalString =
            "${fragment.getString(2131951834, products.total_bonus.toString())}\n" +
                    "${fragment.getString(2131952442, products.daily_bonus.toString())}   "
        val dailyBonusBoldString =
            fragment.withPromote(dailyBonusNormalString, fragment.getPromoteBitmap(String.format(Locale.US, "+%s%%", products.daily_extra_percent)))
        dailyBonusBean.titleSpan = dailyBonusBoldString
        // total_bonus 1200 on coin 500 gives 240.
        dailyBonusBean.desc = String.format(Locale.US, "%d", products.total_bonus * 100 / products.coin)
        dailyBonusBean.iconRes =
            if (fragment.viewModel.styleIndex.value == 1) 2131755110 else 2131755105
        dailyBonusBean.iconBackground =
            if (fragment.viewModel.styleIndex.value == 1) 2131755114 else 2131755113
        benefits.add(dailyBonusBean)

        val readWithoutAdsBean = SubscriptionInfoBean.BenefitBean()
        // This row and the next set only title and an empty desc, so the benefit binder shows the
        // plain title.
        readWithoutAdsBean.title = fragment.getString(2131953138)
        readWithoutAdsBean.desc = ""
        readWithoutAdsBean.iconRes =
            if (fragment.viewModel.styleIndex.value == 1) 2131755111 else 2131755106
        readWithoutAdsBean.iconBackground =
            if (fragment.viewModel.styleIndex.value == 1) 2131755114 else 2131755113
        benefits.add(readWithoutAdsBean)

        val highQualityBean = SubscriptionInfoBean.BenefitBean()
        highQualityBean.title = fragment.getString(2131952645)
        highQualityBean.desc = ""
        highQualityBean.iconRes =
            if (fragment.viewModel.styleIndex.value == 1) 2131755109 else 2131755107
        highQualityBean.iconBackground =
            if (fragment.viewModel.styleIndex.value == 1) 2131755114 else 2131755113
        benefits.add(highQualityBean)

        // Clearing first means each emission replaces the rows instead of appending four more.
        fragment.benefitAdapter.clear()
        fragment.benefitAdapter.addAll(benefits)
    }
}
