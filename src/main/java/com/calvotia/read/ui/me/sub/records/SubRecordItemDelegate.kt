/*
 * Binds one subscription purchase record per row. Each row shows the title, a time, an optional
 * renewal or upgrade label, and a price with a period suffix. The total-tips line and the divider
 * show on the last row only. A tap starts ContainerActivity hosting PurchaseRecordDetailFragment,
 * passing the serialized record and need_check_cancel set to true.
 */
package com.calvotia.read.ui.me.sub.records

import ui.click.ItemDelegate
import ui.click.ItemHolder
import android.annotation.SuppressLint
import android.support.v4.media.session.a_2
import androidx.annotation.LayoutRes
import androidx.core.view.isVisible
import com.calvotia.read.R
import com.calvotia.read.databinding.AdapterSubRecordsBinding
import com.calvotia.read.model.PurchaseRecords
import com.calvotia.read.model.formatDateMinute
import com.calvotia.read.model.formatRecordPrice
import androidx.core.content.res.ResourcesCompat
import android.graphics.Color
import android.os.Bundle
import app.util.DensityUtils
import androidx.work.impl.model.f_2
import com.calvotia.read.ui.common.ContainerActivity

/**
 * The adapter is kept only to read itemCount for the last-row test.
 */
class SubRecordItemDelegate(private val adapter: RecordsAdapter) : ItemDelegate {
    @SuppressLint("SetTextI18n")
    override fun bindItem(holder: ItemHolder, item: Any, position: Int) {
        val record = item as PurchaseRecords
        with(AdapterSubRecordsBinding.bind(holder.itemView)) {
            tvSubRecordsName.text = record.title
            // Shows expiredAtIso, falling back to paidAtIso when it is empty, formatted to the
            // minute.
            tvSubRecordsTime.text = record.expiredAtIso.ifEmpty { record.paidAtIso }.formatDateMinute()
            // Shown only for changeType 1 or 2. A null or any other value hides the label and
            // gives it empty text.
            tvSubRecordsLabel.isVisible = record.changeType?.let { it == 1 || it == 2 } ?: false
            tvSubRecordsLabel.text = when (record.changeType) {
                1 -> tvSubRecordsLabel.resources.getString(R.string.vip_renewal_change)
                2 -> tvSubRecordsLabel.resources.getString(R.string.vip_upgrade_change)
                else -> ""
            }
            a_2.a0(tvSubRecordsLabel) {
                it.solidColor(Color.parseColor("#1AFE12A4"))
                it.cornerRadius = DensityUtils.dpToPx(4f)
            }

            // perMonth stays empty for periodType values outside 1 to 4. For example, periodType 2
            // gives the price, a space, then a slash and the per-month text. An unknown period
            // gives the price with one space on each side.
            var perMonth = ""
            val price = record.formatRecordPrice()
            when (record.periodType) {
                1 -> perMonth = "/" + tvSubRecordsPrice.resources.getString(R.string.records_per_week)
                2 -> perMonth = "/" + tvSubRecordsPrice.resources.getString(R.string.records_per_month)
                3 -> perMonth = "/" + tvSubRecordsPrice.resources.getString(R.string.unlock_chapter_per_x_day)
                4 -> perMonth = "/" + tvSubRecordsPrice.resources.getString(R.string.per_year)
            }

            // itemCount counts every row in the adapter, including rows from the other delegate.
            // For example, with 3 rows only position 2 shows the tips and the divider.
            tvSubRecordsTotalTips.isVisible = position == adapter.itemCount - 1
            viewDivider.isVisible = position == adapter.itemCount - 1
            tvSubRecordsPrice.text = f_2.s(
                if (perMonth.isEmpty()) " $price " else "$price $perMonth",
                1.3f,
                ResourcesCompat.getFont(tvSubRecordsPrice.context, R.font.afacad_semibold),
                price
            )

            // A tap opens the record's details, which ask whether the subscription can be cancelled.
            root.setOnClickListener {
                ContainerActivity.start(PurchaseRecordDetailFragment::class.java, root.context, Bundle().apply {
                    putSerializable("record", record)
                    putBoolean("need_check_cancel", true)
                })
            }
        }
    }

    /**
     * Claims only records with viewType 2; the adapter's other delegate takes viewType 4.
     */
    override fun matches(item: Any): Boolean {
        return (item as PurchaseRecords).viewType == 2
    }

    @LayoutRes
    override fun getLayoutRes() = R.layout.adapter_sub_records

    override fun isItemClickable() = true

}
