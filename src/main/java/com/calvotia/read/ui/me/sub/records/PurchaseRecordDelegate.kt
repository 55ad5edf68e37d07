/*
 * Binds one purchase-record row in the records list. It casts the item to PurchaseRecords and
 * fills in the title and a date. It shows a label only for change types 1 and 2, and builds a
 * price string with an optional period suffix. The total tips and divider appear only on the last
 * row. isForViewType claims only items whose viewType is 2, so other view types in the same
 * adapter are handled elsewhere.
 */
package com.calvotia.read.ui.me.sub.records

import android.view.View
import app.clicks.ItemBinder
import app.clicks.ItemViewHolder
import com.calvotia.read.R
import com.calvotia.read.databinding.AdapterSubRecordsBinding
import com.calvotia.read.model.PurchaseRecords
import com.calvotia.read.model.formatIsoDateTime
import com.calvotia.read.model.formatRecordPrice
import app.color.FontLoader

class PurchaseRecordDelegate(val adapter: RecordsAdapter) : ItemBinder {
    override fun bind(holder: ItemViewHolder, t: Any?, position: Int) {
        val data = t as PurchaseRecords
        val binding = AdapterSubRecordsBinding.bind(holder.itemView)
        // 1. 基础文本逻辑
        binding.tvSubRecordsName.text = data.title
        // Expiry time takes priority, and paidAtIso is shown only when expiredAtIso is empty.
        val timeStr = if(data.expiredAtIso.isNotEmpty()) data.expiredAtIso else data.paidAtIso
        binding.tvSubRecordsTime.text = timeStr.formatIsoDateTime()

        // 2. 标签显示逻辑 (升级, 续费)
        binding.tvSubRecordsLabel.visibility = if (data.changeType == 1 || data.changeType == 2) View.VISIBLE else View.GONE
        // Any changeType other than 1 or 2 yields an empty string, and the line above has already
        // hidden the label.
        val text = when (data.changeType) {
            1 -> binding.tvSubRecordsLabel.resources.getString(R.string.text_upgrade_to_membership)
            2 -> binding.tvSubRecordsLabel.resources.getString(R.string.text_renew)
            else -> ""
        }

        binding.tvSubRecordsLabel.text = text
        android.support.v4.media.session.a_2.b0(binding.tvSubRecordsLabel, androidx.navigation.compose.r_2(19))

        val highLightText = data.formatRecordPrice()
        // periodType values 1 to 4 map to a "/"-prefixed suffix, and any other value gives an
        // empty suffix.
        val text2 = when (data.periodType) {
            1 -> "/" + binding.tvSubRecordsPrice.resources.getString(R.string.perpetual)
            2 -> "/" + binding.tvSubRecordsPrice.resources.getString(R.string.weekly)
            3 -> "/" + binding.tvSubRecordsPrice.resources.getString(R.string.monthly)
            4 -> "/" + binding.tvSubRecordsPrice.resources.getString(R.string.annually)
            else -> ""
        }

        // With 5 items, only position 4 shows the tips and divider. A row bound earlier keeps its
        // visibility until it is rebound, even if items are appended later.
        binding.tvSubRecordsTotalTips.visibility = if(position==adapter.itemCount-1) View.VISIBLE else View.GONE
        binding.viewDivider.visibility = if(position==adapter.itemCount-1) View.VISIBLE else View.GONE

        // With no suffix the price is padded with spaces, e.g. " 9.99 ". Otherwise the result is
        // the price, a space, then the suffix.
        val priceWords = if (text2.isEmpty()) " $highLightText " else "$highLightText $text2"

        // 动态设置 SP 尺寸
        binding.tvSubRecordsPrice.text = androidx.work.impl.model.f_2.s(
            priceWords,
            1.3f,
            FontLoader.getFont(R.font.qs_semi_bold, binding.tvSubRecordsPrice.context),
            highLightText
        )

        // 3. 点击事件
        binding.root.setOnClickListener(
            com.bytedance.sdk.openadsdk.activity.single.b_2(binding, 1, data, adapter)
        )

    }

    override fun isForViewType(t: Any?): Boolean {
        // A null item returns false, and a non-null item of another class throws
        // ClassCastException.
        return (t as PurchaseRecords?)?.viewType == 2
    }

    override fun getLayoutId(): Int {
        return R.layout.adapter_sub_records
    }

    override fun isClickable(): Boolean {
        return true
    }


}
