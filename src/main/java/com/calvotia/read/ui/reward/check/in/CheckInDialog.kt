/*
 * Shows a seven-day check-in dialog in which a copied list of DateInfo entries drives two rows of
 * day tiles, a day-count header, a tip about today's bonus and a sign button bound to
 * SignViewModel. initializeData calls setupStatus, which needs exactly seven entries and dismisses
 * the dialog otherwise. refresh replaces the entries and runs setupStatus again. Tiles are built
 * in a posted runnable so the first row has a measured width.
 */
package com.calvotia.read.ui.reward.check.`in`

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.support.v4.media.session.a_2
import androidx.work.impl.model.f_2
import app.util.DensityUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.calvotia.common.view.CustomKDialog
import com.calvotia.read.databinding.DialogCheckInBinding
import com.calvotia.read.databinding.LayoutCheckInDialogDateBinding
import com.calvotia.read.model.entity.DateInfo
import com.calvotia.read.model.withAlpha
import androidx.core.content.res.ResourcesCompat
import com.calvotia.read.R

class CheckInDialog(
    context: Context,
    private val signViewModel: SignViewModel,
    dateInfos: List<DateInfo>
) : CustomKDialog<DialogCheckInBinding>(context, 1f) {

    /**
     * The dialog keeps its own mutable copy, so refresh can swap the contents without touching the
     * caller's list.
     */
    private val dateInfos: MutableList<DateInfo> = dateInfos.toMutableList()

    override fun initializeViews() {
        super.initializeViews()
        // Back presses and outside touches cannot close the dialog, which leaves the close icon
        // and explicit dismiss calls.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        a_2.a0(binding.relBtn) { it.apply {
            cornerRadius = DensityUtils.dp(24f)
            solidColor(context.getColor(2131099775))
        } }
    }

    override fun initializeData() {
        super.initializeData()

        setupStatus()
    }

    /**
     * Inflates one tile for a day. A checked day takes the checked look even when it is today, and
     * a makeup day is one that is unchecked with signType 1 or 2.
     */
    private fun buildDateItem(index: Int, dateInfo: DateInfo): View {
        val isToday = dateInfo.isToday
        val isChecked = dateInfo.signDataBean.is_check_in == 1
        val isMakeup = !isChecked
                && (dateInfo.signType == 2 || dateInfo.signType == 1)

        // The today label replaces the day number; indexes 0 to 6 map to the day 1 to 7 strings,
        // and any other index gets an empty label.
        val dateText = if (isToday) context.getString(R.string.check_in_today) else when (index) {
            0 -> context.getString(R.string.check_in_day_1)
            1 -> context.getString(R.string.check_in_day_2)
            2 -> context.getString(R.string.check_in_day_3)
            3 -> context.getString(R.string.check_in_day_4)
            4 -> context.getString(R.string.check_in_day_5)
            5 -> context.getString(R.string.check_in_day_6)
            6 -> context.getString(R.string.check_in_day_7)
            else -> ""
        }

        val bonusText = "+${dateInfo.signDataBean.bonus}"

        // The icon is chosen in the order checked, then makeup, then default; today has no icon of
        // its own.
        val drawableRes = when {
            isChecked -> 2131755255
            isMakeup  -> 2131755260
            else      -> 2131755258
        }

        val iconAlpha = if (isMakeup) 0.5f else 1f

        // The view is inflated without a parent, so its width and margins come from the
        // LayoutParams passed to addView in setupStatus.
        val view = layoutInflater.inflate(R.layout.layout_check_in_dialog_date, null)
        val vh = LayoutCheckInDialogDateBinding.bind(view)

        vh.tvDate.text = dateText

        vh.tvBonus.text = bonusText
        vh.ivStatus.setImageResource(drawableRes)
        vh.ivStatus.alpha = iconAlpha
        vh.ivDecorate.visibility = if (isToday && !isChecked) View.VISIBLE else View.GONE

        if (isChecked) {
            a_2.a0(vh.clContent) { it.apply {
                solidColor(withAlpha(0.08f, context.getColor(2131099775)))
                cornerRadius = DensityUtils.dp(8f)
            } }
        } else if (isToday) {
            a_2.a0(vh.clContent) { it.apply {
                colors = (
                    intArrayOf(
                        Color.parseColor("#FFD3ED"),
                        Color.parseColor("#FFEAF6"),
                        Color.parseColor("#FFCAE9")
                    )
                )
                orientation = GradientDrawable.Orientation.TOP_BOTTOM
                cornerRadius = DensityUtils.dp(8f)
                strokeWidth = DensityUtils.dp(1f)
                strokeColor = context.getColor(2131099775)
            } }
        } else if (isMakeup) {
            a_2.a0(vh.clContent) { it.apply {
                solidColor(Color.parseColor("#F3F4F5"))
                cornerRadius = DensityUtils.dp(8f)
                strokeWidth = DensityUtils.dp(1f)
                strokeColor = Color.parseColor("#E0E0E0")
            } }
        } else {
            a_2.a0(vh.clContent) { it.apply {
                solidColor(context.getColor(2131100848))
                cornerRadius = DensityUtils.dp(8f)
            } }
        }

        vh.tvDate.setTextColor(
            when {
                isChecked -> withAlpha(0.40f, context.getColor(2131099775))
                isToday   -> context.getColor(2131099775)
                else      -> context.getColor(2131099743)
            }
        )

        vh.tvBonus.setTextColor(
            when {
                isChecked -> withAlpha(0.40f, context.getColor(2131099775))
                isToday   -> context.getColor(2131099775)
                // Makeup bonus text uses the date text color at 70% alpha, while plain days share
                // today's color.
                isMakeup  -> withAlpha(0.70f, context.getColor(2131099743))
                else      -> context.getColor(2131099775)
            }
        )

        return view
    }

    private fun setupStatus() {
        // Takes a snapshot so the posted runnable reads a fixed list even if refresh clears the
        // field before it runs.
        val dateInfos = dateInfos.toList()

        binding.tvCheckInDays.text = f_2.s(
            context.getString(R.string.check_in_days_format, signViewModel.checkInDays.value.toString()),
            1.3f,
            ResourcesCompat.getFont(context, 2131296257),
            signViewModel.checkInDays.value
        )

        // Exactly seven entries are needed: indexes 0 to 3 fill the first row and 4 to 6 the
        // second.
        if (dateInfos.size == 7) {
            val todayDateInfo = dateInfos.find { it.isToday }
            // With no today entry, the bonus is 0 and the day counts as unchecked, so the bonus
            // tip is built with 0.
            val todayBonus = todayDateInfo?.signDataBean?.bonus ?: 0
            val todayIsCheckIn = todayDateInfo?.signDataBean?.is_check_in == 1
            binding.tvCheckInTips.text = if (todayIsCheckIn) {
                context.getString(R.string.check_in_done_tip)
            } else {
                f_2.r(
                    context.getString(R.string.check_in_bonus_tip_format, todayBonus.toString()),
                    1f,
                    false,
                    context.getColor(2131099775),
                    todayBonus
                )
            }

            // The work is posted so linDate1 has been laid out and reports a real width; removing
            // all views first keeps a refresh from stacking duplicate tiles.
            binding.linDate1.post {
                binding.linDate1.removeAllViews()
                binding.linDate2.removeAllViews()

                // Four tiles share the row width minus three 8dp gaps; at a width of 1000px with
                // dp(8f) = 24px, each tile is (1000 - 72) / 4 = 232px.
                val itemWidth =
                    (binding.linDate1.width - DensityUtils.dp(8f).toInt() * 3
                            ) / 4
                val itemParams =
                    LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT)
                itemParams.setMarginEnd(DensityUtils.dp(8f).toInt())
                for (i in 0 until 4) {
                    val view = buildDateItem(i, dateInfos[i])
                    binding.linDate1.addView(view, itemParams)
                }
                for (i in 4 until dateInfos.size) {
                    val view = buildDateItem(i, dateInfos[i])
                    binding.linDate2.addView(view, itemParams)
                }
            }
        } else {
            this@CheckInDialog.dismiss()
        }

        // The lambda reads signState and dismisses the dialog when its first flag is true and its
        // second is false.
        RewardSignModuleFragment.bindSignButton(
            binding.relBtn,
            binding.tvBtn,
            signViewModel
        ) {
            val (isSign, checkInStatus, checkInDay) = signViewModel.signState.value

            if (isSign && !checkInStatus) {
                this@CheckInDialog.dismiss()
            }
        }
    }

    /**
     * Replaces the entries in place and rebuilds the header, tip and tiles; a list whose size is
     * not seven dismisses the dialog.
     */
    fun refresh(dateInfos: List<DateInfo>) {
        val dateInfos = dateInfos.toList()
        this@CheckInDialog.dateInfos.clear()
        this@CheckInDialog.dateInfos.addAll(dateInfos)

        setupStatus()
    }
}
