/*
 * Binds each coin-pack product into a benefit row of a looping list. The item at position 0 shows
 * the coin count and a present-plus-bonus line, and every other position shows the total bonus and
 * the daily coin bonus. Text colors follow the StoreAdapter's isUserTypeEspritLight flag, which is
 * read at each bind.
 */
package com.calvotia.read.ui.store

import android.graphics.Color
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.calvotia.read.R
import com.calvotia.read.databinding.AdapterCoinPackBenefitItemBinding
import com.calvotia.read.model.entity.SubscriptionInfoBean
import androidx.core.content.res.ResourcesCompat
import adapter.LoopRecyclerAdapter
import adapter.LoopViewHolder
import java.util.Locale

class CoinPackBenefitAdapter(private val adapter: StoreAdapter) :
    LoopRecyclerAdapter<SubscriptionInfoBean.ProductBean>() {
    override fun getLayoutRes(position: Int): Int {
        return R.layout.adapter_coin_pack_benefit_item
    }

    override fun bindItem(holder: LoopViewHolder, info: SubscriptionInfoBean.ProductBean, position: Int) {
        val isUserTypeEspritLight = adapter.isUserTypeEspritLight
        with(AdapterCoinPackBenefitItemBinding.bind(holder.itemView)) {
            // Visibility is set both ways on every bind because holders are reused. Position 0
            // hides tvBenefit1 and tvBenefit4 and shows tvBenefit2 and tvBenefit3; any other
            // position does the reverse.
            tvBenefit1.isGone = position == 0
            tvBenefit4.isGone = position == 0
            tvBenefit2.isVisible = position == 0
            tvBenefit3.isVisible = position == 0
            val resources = tvBenefit1.resources

            tvBenefit2.text = info.coin.toString()
            // Locale.US fixes how the number is formatted, whatever the device locale. For
            // example, present 20 and bonus 30 give "+ 50 " followed by the bonus string.
            tvBenefit3.text =
                String.format(
                    Locale.US,
                    "+ %d " + resources.getString(R.string.text_store_coin_token_bonus),
                    info.present + info.bonus
                )

            tvBenefit1.text = androidx.work.impl.model.f_2.s(
                "%d " + resources.getString(R.string.text_store_coin_token_bonus),
                1.0f,
                ResourcesCompat.getFont(tvBenefit1.context, R.font.sf_bold),
                info.total_bonus
            )
            tvBenefit4.text = resources.getString(R.string.coin_pack_card_daily_coin_bonus, info.daily_bonus.toString())

            // Only tvBenefit1 and tvBenefit2 get themed colors here; tvBenefit3 and tvBenefit4
            // keep whatever color the layout gives them.
            tvBenefit1.setTextColor(if (isUserTypeEspritLight) Color.parseColor("#F2F2F2") else Color.parseColor("#333333"))
            tvBenefit2.setTextColor(if (isUserTypeEspritLight) Color.parseColor("#F2F2F2") else Color.parseColor("#333333"))

            // The relayout is posted rather than run now, so clContent measures again on a later
            // pass, after this bind has set all the new texts.
            clContent.post {
                clContent.requestLayout()
            }
        }
    }
}
