/*
 * Draws one batch-unlock offer per row. convert binds the row layout, compares the entity with the
 * view model's selected SKU, and paints backgrounds, strokes and text through the color helpers.
 * The helpers pick a dark or a light palette from darkModel together with the reader's readPageBg
 * setting.
 */
package com.calvotia.read.ui.book.pack

import android.graphics.Color
import android.graphics.Paint
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.calvotia.common.view.adapter.RViewHolder
import com.calvotia.common.view.adapter.RViewItem
import com.calvotia.read.R
import com.calvotia.read.databinding.AdapterPackUnlockBinding
import com.calvotia.read.model.UnlockBatchSku
import com.calvotia.read.model.db.ReadConfigManager
import com.calvotia.read.ui.common.buildSpannableString
import com.calvotia.read.ui.common.toDp
import com.calvotia.read.ui.common.widget.withBackground

class PackUnlockViewHolder(
    private val viewModel: PackUnlockViewModel,
    private val darkModel: Boolean
) : RViewItem<UnlockBatchSku> {

    override fun getItemLayout(): Int {
        return R.layout.adapter_pack_unlock
    }

    /**
     * Returns true for every entity and position, so all rows use this one layout.
     */
    override fun isItemView(entity: UnlockBatchSku?, position: Int): Boolean {
        return true
    }

    override fun openClick(): Boolean {
        return true
    }

    override fun convert(holder: RViewHolder, entity: UnlockBatchSku?, position: Int) {
        val binding = AdapterPackUnlockBinding.bind(holder.itemView)
        // Selection is by equality with selectedSku.value, so a row's highlight changes only when
        // convert runs again after that value changes.
        val isSelected = viewModel.selectedSku.value == entity

        binding.apply {
            clContent.withBackground {
                color(backgroundColor(isSelected))
                strokeColor(backgroundStrokeColor(isSelected))
                strokeWidth(1.5f.toDp())
                allRadius(12f.toDp())
            }

            tvOff.withBackground {
                color(
                    if (darkModel) {
                        Color.parseColor("#CCFE12A4")
                    } else {
                        ContextCompat.getColor(root.context, R.color.color_fe12a4)
                    }
                )
                allRadius(40f.toDp())
            }

            tvName.setTextColor(titleTextColor())

            // Passes the discount_off string, the Poppins semi-bold font and the discount as
            // percent text to buildSpannableString; a discount of 20 gives "20%", and a null
            // entity gives "null%".
            tvOff.text = buildSpannableString(
                tvOff.resources.getString(R.string.discount_off),
                1f,
                ResourcesCompat.getFont(tvOff.context, com.calvotia.common.R.font.poppins_semi_bold),
                "${entity?.discount}%"
            )

            // The first row uses the unlock_all_chapters wording and every later row uses the
            // per-count wording, both filled with the row's chapterCount.
            tvName.text = if (position == 0) {
                tvName.resources.getString(R.string.unlock_all_chapters, entity?.chapterCount)
            } else {
                tvName.resources.getString(R.string.read_action_unlock_chapters, entity?.chapterCount)
            }

            tvPrice.text = tvPrice.resources.getString(
                R.string.coin_or_bonus,
                entity?.discountPrice
            )

            tvOriginPrice.text = entity?.totalPrice

            // Or-ing keeps the existing paint flags and adds strike-through, so rebinding a
            // recycled row only sets the same bit again.
            tvOriginPrice.paintFlags = tvOriginPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
    }

    /**
     * The dark colors apply only when readPageBg equals 3 and darkModel is true; darkModel alone
     * still returns the light colors.
     */
    fun backgroundColor(isSelected: Boolean): Int {
        if (ReadConfigManager.getInstance().readPageBg == 3 && darkModel) {
            return if (isSelected) {
                Color.parseColor("#3D3139")
            } else {
                Color.parseColor("#222222")
            }
        }
        return if (isSelected) {
            Color.parseColor("#0AFE12A4")
        } else {
            Color.parseColor("#F7F8F9")
        }
    }

    /**
     * Unselected rows get a transparent stroke; selected rows use the accent color, at reduced
     * alpha when darkModel is true.
     */
    fun backgroundStrokeColor(isSelected: Boolean): Int {
        return if (isSelected) {
            if (darkModel) {
                Color.parseColor("#CCFE12A4")
            } else {
                Color.parseColor("#FE12A4")
            }
        } else {
            Color.TRANSPARENT
        }
    }

    /**
     * Uses the same readPageBg and darkModel test as backgroundColor, giving light text on the
     * dark background and dark text otherwise.
     */
    fun titleTextColor(): Int {
        if (ReadConfigManager.getInstance().readPageBg == 3 && darkModel) {
            return Color.parseColor("#F2F2F2")
        }
        return Color.parseColor("#333333")
    }
}
