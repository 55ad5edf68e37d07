/*
 * ViewHolder for the read-pass VIP card, binding its layout once on creation.
 */
package com.calvotia.read.ui.me

import android.view.View
import adapter.LoopViewHolder
import com.calvotia.read.databinding.AdapterMeVipCardBinding

class VipCardHolder(itemView: View) : LoopViewHolder(itemView) {
    val binding: AdapterMeVipCardBinding =
        AdapterMeVipCardBinding.bind(itemView)
}
