/*
 * Binds a UserInfoBean.VipInfo to the VIP card item layout. The info's color field selects one of
 * three VipCardStyle presets: yellow, purple, or a default for any other value. All three presets
 * use the same title and an expiry line formatted from expired_at_iso as MM/dd/yyyy. They differ
 * only in drawables, colors and spacer width. The chosen style is then applied to the
 * AdapterMeVipCardBinding views in a single pass. A click on the whole item goes to an
 * ActionClickListener built with 3, the item and the holder.
 */
package com.calvotia.read.ui.me

import android.graphics.Color
import android.view.View
import binder.ItemBinder
import binder.ItemViewHolder
import app.clicks.ActionClickListener
import com.calvotia.read.App
import com.calvotia.read.R
import com.calvotia.read.databinding.AdapterMeVipCardBinding
import com.calvotia.read.model.entity.UserInfoBean
import effect.ViewColorRunnable
import app.util.DateUtils
import app.util.DensityUtils

/**
 * Describe：VIP 卡片 item
 */
class VipCardBinder : ItemBinder() {


    override fun getLayoutId(): Int = R.layout.adapter_me_vip_card


    override fun bindData(holder: ItemViewHolder?, vipInfo: Any?, type: Int) {
        // vipInfo must be a UserInfoBean.VipInfo; the cast throws for any other value, including
        // null, even when holder is null.
        val item = vipInfo as UserInfoBean.VipInfo
        holder?.let {
            val style = item.let {
                // The color string is matched exactly, so a null, differently cased or unknown
                // value falls through to the default preset.
                when (it.color) {
                    "yellow" -> VipCardStyle(
                        background = R.mipmap.icon_vip_brown,
                        vipIcon = R.mipmap.ic_vip_desc_yellow,
                        arrowIcon = R.mipmap.icon_arrow_brown,
                        titleColor = Color.parseColor("#891908"),
                        descColor = Color.parseColor("#CC891908"),
                        title = it.title,
                        desc = App.instance.getString(
                            R.string.string_vip_desc,
                            DateUtils.formatUtc(it.expired_at_iso, "MM/dd/yyyy")
                        ),
                        spaceSize = DensityUtils.dpToPx(14f),
                        mask = R.mipmap.icon_mask_yellow
                    )
                    "purple" -> VipCardStyle(
                        background = R.mipmap.icon_vip_purple,
                        vipIcon = R.mipmap.ic_vip_desc_purple,
                        arrowIcon = R.mipmap.icon_arrow_purple,
                        titleColor = Color.parseColor("#5C089C"),
                        descColor = Color.parseColor("#CC5C089C"),
                        title = it.title,
                        desc = App.instance.getString(
                            R.string.string_vip_desc,
                            DateUtils.formatUtc(it.expired_at_iso, "MM/dd/yyyy")
                        ),
                        spaceSize = DensityUtils.dpToPx(14f),
                        mask = R.mipmap.icon_mask_purple
                    )
                    else -> VipCardStyle(
                        background = R.mipmap.icon_vip_bg,
                        vipIcon = null,
                        arrowIcon = R.mipmap.ic_arrow_white,
                        titleColor = Color.parseColor("#FFCC41"),
                        descColor = Color.parseColor("#CCFFCC41"),
                        title = it.title,
                        desc = App.instance.getString(
                            R.string.string_vip_desc,
                            DateUtils.formatUtc(it.expired_at_iso, "MM/dd/yyyy")
                        ),
                        spaceSize = DensityUtils.dpToPx(18f),
                        mask = R.mipmap.bg_vip_change
                    )
                }
            }

            // Every view property below is set on each bind, visibility included, so a reused item
            // view keeps nothing from the previous item.
            val binding = AdapterMeVipCardBinding.bind(it.itemView)

            binding.clVipBg.setBackgroundResource(style.background)

            // Only the yellow and purple presets carry a vipIcon, so the default preset hides the
            // icon.
            if (style.vipIcon != null) {
                binding.ivVipIcon.visibility = View.VISIBLE
                binding.ivVipIcon.setImageResource(style.vipIcon)
                // The tint is posted to run on a later UI-thread pass rather than during binding.
                // Yellow uses a lighter tone than its title color, purple reuses its title color,
                // and 6 is passed on unchanged.
                binding.ivVipIcon.post(ViewColorRunnable(binding.ivVipIcon,
                    if (item.color == "yellow") Color.parseColor("#FFB994") else Color.parseColor("#5C089C"), 6))
            } else {
                binding.ivVipIcon.visibility = View.GONE
            }

            binding.tvGo.setTextColor(style.descColor)
            // The arrow drawable sits at the end (right) side of tvGo at its intrinsic size.
            binding.tvGo.setCompoundDrawablesWithIntrinsicBounds(0, 0, style.arrowIcon, 0)
            binding.tvVipName.text = style.title
            binding.tvVipName.setTextColor(style.titleColor)
            binding.tvVipDes.setTextColor(style.descColor)
            binding.tvVipDes.text = style.desc
            // The spacer is 14dp wide for the yellow and purple presets and 18dp for the default.
            binding.spaceVip.setWidth(style.spaceSize)
            binding.ivMask.setBackgroundResource(style.mask)

            // 点击事件
            it.itemView.setOnClickListener(ActionClickListener(3, item, holder))
        }
    }
}
