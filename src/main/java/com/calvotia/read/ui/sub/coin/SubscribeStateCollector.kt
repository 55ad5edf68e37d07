/*
 * Applies state emitted by the coin-pack subscribe fragment's flows to its views, with each
 * instance handling one kind of state chosen by stateIndex. Branch 0 restyles the whole page for
 * the selected option and rebuilds the four benefit rows. Branch 1 shows the product description
 * once subscription info arrives, branch 2 switches to the retry screen on error, and branch 3
 * replaces the product list. Any other index closes the screen. Branches 0, 1 and 2 ignore null
 * values.
 */
package com.calvotia.read.ui.sub.coin

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import com.calvotia.common.view.hideFragmentProgressDialog
import com.calvotia.common.view.loadsir.callback.ErrorTryAgainCallback
import com.calvotia.read.R
import com.calvotia.read.model.db.AdvertsConfigManager
import com.calvotia.read.model.entity.SubscriptionInfoBean
import com.calvotia.read.model.formatPrice
import com.calvotia.read.model.getPeriodName
import androidx.core.content.res.ResourcesCompat
import kotlinx.coroutines.flow.FlowCollector
import java.util.Locale

/**
 * Collects the fragment's state flows; [stateIndex] selects which state is handled.
 */
class SubscribeStateCollector(
    private val fragment: CoinPackSubscribeFragment,
    private val stateIndex: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (stateIndex) {
            0 -> {
                // A null selection leaves the page as it is.
                val option = value as CoinPackSubscriptionOption? ?: return
                val product = option.product
                // Every theme maps to a style of the same shape, and in each one the first two
                // title colors equal the subscribe background color while the third is a brighter
                // shade.
                val style = when (option.theme) {
                    CoinPackTheme.Weekly -> CoinPackPageStyle(
                        2131755043, 2131755022, 2131755045, Color.parseColor("#C402A7"),
                        Color.parseColor("#FFE9F9"), 2131755169, 2131755170, 2131755168,
                        CoinPackBenefitIcons(2131755041, 2131755040, 2131755039, 2131755042),
                        intArrayOf(Color.parseColor("#C402A7"), Color.parseColor("#C402A7"), Color.parseColor("#FF38CA"))
                    )

                    CoinPackTheme.MonthlySecondary -> CoinPackPageStyle(
                        2131755019, 2131755021, 2131755025, Color.parseColor("#5C089C"),
                        Color.parseColor("#F3E2FF"), 2131755165, 2131755167, 2131755163,
                        CoinPackBenefitIcons(2131755157, 2131755159, 2131755160, 2131755158),
                        intArrayOf(Color.parseColor("#5C089C"), Color.parseColor("#5C089C"), Color.parseColor("#BB69FF"))
                    )

                    CoinPackTheme.MonthlyPrimary -> CoinPackPageStyle(
                        2131755018, 2131755020, 2131755027, Color.parseColor("#891908"),
                        Color.parseColor("#FFDED0"), 2131755164, 2131755166, 2131755162,
                        CoinPackBenefitIcons(2131755153, 2131755154, 2131755155, 2131755156),
                        intArrayOf(Color.parseColor("#891908"), Color.parseColor("#891908"), Color.parseColor("#FF7149"))
                    )
                }
                fragment.binding.background.setBackgroundResource(style.background)
                fragment.binding.clBenefit.setBackgroundResource(style.benefitBackground)
                fragment.binding.ivIcon.setBackgroundResource(style.benefitIcon)
                android.support.v4.media.session.a_2.a0(
                    fragment.binding.tvSubscribe,
                    com.google.firebase.sessions.m_2(style, 9)
                )
                fragment.binding.tvSubscribe.setTextColor(style.subscribeTextColor)
                // The button label joins the formatted price and the period name with a slash.
                fragment.binding.tvSubscribe.text = "${product.formatPrice()}/${product.getPeriodName()}"
                fragment.setGradientTextColor(fragment.binding.tvTotalPromoteTitle, style.titleColor)
                // Formatting with "%s" only turns extra_desc into a string, so a null value would
                // show as the text "null".
                fragment.binding.tvTotalPromote.text = String.format(Locale.US, "%s", product.extra_desc)
                fragment.binding.tvTotalPromote.setBackgroundResource(style.totalPromoteBackground)
                // Refreshes the product items so each can redraw against the new selection.
                fragment.productAdapter.notifyDataSetChanged()
                // The benefit titles take the first gradient color.
                fragment.benefitAdapter.titleColor = style.titleColor.first()
                // Rebuilt on every selection: two rows with spanned titles that end in a
                // percentage tag image, then two rows with plain titles.
                val list = arrayListOf<SubscriptionInfoBean.BenefitBean>()
                list.add(SubscriptionInfoBean.BenefitBean().apply {
                    // The trailing spaces leave room at the end of the text; its last character is
                    // later replaced by the tag image.
                    val rawText = fragment.getString(R.string.subscription_benefit1) + "\n" + fragment.getString(R.string.plus) + "     "
                    val typeface = ResourcesCompat.getFont(fragment.requireContext(), 2131296259)
                    val span = androidx.work.impl.model.f_2.s(rawText, 1.3f, typeface, product.coin, product.present + product.bonus) as SpannableString
                    // With one_time_extra_percent 20, tipText is "+20%"; the doubled percent sign
                    // in the format prints a literal percent sign.
                    val tipText = String.format(Locale.US, "+%s%%", product.one_time_extra_percent)
                    val drawable = BitmapDrawable(fragment.resources, fragment.createTagBitmap(tipText, style))
                    // An ImageSpan draws using the drawable's bounds, so they are set to the
                    // bitmap's own size here.
                    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                    // The tag image replaces the trailing character of the text
                    span.setSpan(ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), span.length - 1, span.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    titleSpan = span
                    // Bonus as a percentage of coin; with integer fields, bonus 50 on coin 500
                    // gives "10".
                    desc = "${product.bonus * 100 / product.coin}"
                    iconRes = style.benefitIcons.instantBonus
                    iconBackground = style.benefitIconBackground
                })
                list.add(SubscriptionInfoBean.BenefitBean().apply {
                    // Two string resources, filled with the total and daily bonus, are joined by a
                    // newline; the trailing spaces give the tag image a character to replace.
                    val rawText = fragment.getString(R.string.bonus_challenge_summary, product.total_bonus.toString()) + "\n" + fragment.getString(R.string.daily_bonus_major, product.daily_bonus.toString()) + "   "
                    val tipText = String.format(Locale.US, "+%s%%", product.daily_extra_percent)
                    val drawable = BitmapDrawable(fragment.resources, fragment.createTagBitmap(tipText, style))
                    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                    val span = SpannableString(rawText)
                    span.setSpan(ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), span.length - 1, span.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    titleSpan = span
                    // Same percentage formula as the first row, but with total_bonus over coin.
                    desc = "${product.total_bonus * 100 / product.coin}"
                    iconRes = style.benefitIcons.dailyBonus
                    iconBackground = style.benefitIconBackground
                })
                // The last two rows set a plain title, so the benefit binder shows it and never
                // reads titleSpan; desc is left blank for both.
                list.add(SubscriptionInfoBean.BenefitBean().apply {
                    title = fragment.getString(R.string.benefit_chapter_unlock_upto)
                    desc = ""
                    iconRes = style.benefitIcons.avatar
                    iconBackground = style.benefitIconBackground
                })
                list.add(SubscriptionInfoBean.BenefitBean().apply {
                    title = fragment.getString(R.string.more_benefits)
                    desc = ""
                    iconRes = style.benefitIcons.moreBenefits
                    iconBackground = style.benefitIconBackground
                })
                // Replaces the previous theme's rows with the newly built ones.
                fragment.benefitAdapter.clear()
                fragment.benefitAdapter.addAll(list)
            }

            1 -> {
                // The emitted info serves only as a readiness signal; the description text comes
                // from AdvertsConfigManager's current config and may be null.
                if (value as SubscriptionInfoBean? == null) return
                fragment.binding.tvSubscriptionDescContent.text = AdvertsConfigManager.getInstance().config?.product_desc
                fragment.loadService.showSuccess()
            }

            2 -> {
                // Only true switches to the retry screen; false and null leave the current state
                // untouched.
                val error = value as Boolean? ?: return
                if (error) {
                    fragment.loadService.showCallback(ErrorTryAgainCallback::class.java)
                }
            }

            3 -> {
                // The product list is swapped wholesale: clear drops the old items without a
                // refresh, and addAll adds the new ones and refreshes.
                val productList = value as List<*>
                fragment.productAdapter.clear()
                fragment.productAdapter.addAll(productList)
            }

            else -> {
                (value as Number).toLong()
                // Every other index handles a numeric emission by hiding the progress dialog and
                // finishing the hosting activity, if it is still attached.
                fragment.hideFragmentProgressDialog()
                fragment.activity?.finish()
            }
        }
    }
}
