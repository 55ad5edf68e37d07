/*
 * ViewHolder for the coin-pack VIP card, binding its layout once when the holder is created.
 */
package com.calvotia.read.ui.me

import android.view.View
import adapter.LoopViewHolder
import com.calvotia.read.databinding.AdapterMeCoinPackVipCardBinding

class CoinPackVipCardHolder(itemView: View) : LoopViewHolder(itemView) {
    val binding: AdapterMeCoinPackVipCardBinding =
        AdapterMeCoinPackVipCardBinding.bind(itemView)
}
