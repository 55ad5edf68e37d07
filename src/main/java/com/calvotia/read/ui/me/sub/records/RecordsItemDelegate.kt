/*
 * One configurable item delegate serves ten row kinds, chosen by the constructor viewType (0 to 8
 * plus a default). They cover check-in day cells in three layouts, a report-book row, a
 * report-reason row, and layout_empty rows for purchase, unlock-chapter, search, book and tag
 * items. matches, getLayoutRes, isItemClickable and bindItem all switch on the same viewType, so a
 * new kind needs a branch in each. Every branch casts the item before using it, so a delegate
 * offered an item of another class throws ClassCastException.
 */
package com.calvotia.read.ui.me.sub.records

import ui.click.ItemDelegate
import ui.click.ItemHolder
import android.annotation.SuppressLint
import android.graphics.Color
import android.support.v4.media.session.a_2
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.calvotia.common.databinding.LayoutEmptyBinding
import com.calvotia.read.R
import com.calvotia.read.databinding.AdapterCheckIn7DayBinding
import com.calvotia.read.model.PurchaseRecords
import com.calvotia.read.model.entity.BookInfoBean
import com.calvotia.read.model.entity.DateInfo
import com.calvotia.read.model.entity.ReportReasonsBean
import com.calvotia.read.model.entity.SearchBookInfoBean
import com.calvotia.read.model.entity.TagsBookBean
import com.calvotia.read.model.entity.UnlockChapterRecordBean
import com.calvotia.read.ui.reward.check.`in`.CheckInStyleLambda

/**
 * viewType is fixed per instance, so a list with several row kinds registers one instance for each
 * kind.
 */
class RecordsItemDelegate(private val viewType: Int) : ItemDelegate {
    @SuppressLint("SetTextI18n")
    override fun bindItem(holder: ItemHolder, item: Any, position: Int) {
        when (viewType) {
            2 -> {
                val dateInfo = item as DateInfo
                with(AdapterCheckIn7DayBinding.bind(holder.itemView)) {
                    val context = root.context
                    // isToday takes precedence over position. Positions 0 to 6 map to fixed day
                    // strings, so a cell at position 7 or later that is not today gets an empty
                    // label.
                    tvDay.text = when {
                        dateInfo.isToday -> context.getString(R.string.sign_in_today)
                        position == 0 -> context.getString(R.string.sign_in_day_0)
                        position == 1 -> context.getString(R.string.sign_in_day_1)
                        position == 2 -> context.getString(R.string.sign_in_day_2)
                        position == 3 -> context.getString(R.string.sign_in_day_3)
                        position == 4 -> context.getString(R.string.sign_in_day_4)
                        position == 5 -> context.getString(R.string.sign_in_day_5)
                        position == 6 -> context.getString(R.string.sign_in_day_6)
                        else -> ""
                    }
                    val bonus = dateInfo.signDataBean.bonus
                    tvBonus.text = bonus.toString()
                    val isToday = dateInfo.isToday
                    // Only the value 1 counts as signed; 0 or any other value shows the cell as
                    // not signed.
                    val isSign = dateInfo.signDataBean.is_check_in == 1
                    // These are default visibilities: bonus text and icon while unsigned, the
                    // check mark once signed. The signType branch below sets all three again.
                    ivBonus.isVisible = !isSign
                    tvBonus.isVisible = !isSign
                    ivCheckIn.isVisible = isSign

                    //bonus 样式
                    tvBonus.setTextColor(context.getColor(if (isToday) R.color.color_white else R.color.gray_text))
                    //日期的样式
                    tvDay.setTextColor(context.getColor(if (isToday) R.color.white_60 else R.color.color_979aa3))
                    // signType decides the final look. Branches 1 and 3 show the check mark
                    // whatever isSign says, branch 2 follows isSign, and any other value shows the
                    // bonus. For example, signType 2 with isSign false shows the bonus and its
                    // icon, hides the check mark and makes the day text white. Every branch also
                    // sets an image on ivCheckIn, even when it hides it.
                    when (dateInfo.signType) {
                        1 -> {
                            tvBonus.isVisible = false
                            ivBonus.isVisible = false
                            ivCheckIn.isVisible = true
                            ivCheckIn.setImageResource(R.drawable.ic_reward_check_in_night)
                            a_2.a0(clContent, CheckInStyleLambda(2))
                            tvDay.setTextColor(context.getColor(R.color.gray_text))
                            a_2.a0(tvDay, CheckInStyleLambda(3))
                        }
                        2 -> {
                            if (isSign) {
                                tvBonus.isVisible = false
                                ivBonus.isVisible = false
                                ivCheckIn.isVisible = true
                                ivCheckIn.setImageResource(R.drawable.ic_reward_check_in_vip_night)
                                a_2.a0(clContent, CheckInStyleLambda(4))
                                tvDay.setTextColor(context.getColor(R.color.gray_text))
                                a_2.a0(tvDay, CheckInStyleLambda(5))
                            } else {
                                tvBonus.isVisible = true
                                ivBonus.isVisible = true
                                ivCheckIn.isVisible = false
                                ivCheckIn.setImageResource(R.drawable.bg_circle_efdc92)
                                a_2.a0(clContent, CheckInStyleLambda(6))
                                tvDay.setTextColor(Color.WHITE)
                                a_2.a0(tvDay, CheckInStyleLambda(7))
                            }
                        }
                        3 -> {
                            tvBonus.isVisible = false
                            ivBonus.isVisible = false
                            ivCheckIn.isVisible = true
                            ivCheckIn.setImageResource(R.drawable.ic_reward_check_in_member_night)
                            a_2.a0(clContent, CheckInStyleLambda(8))
                            tvDay.setTextColor(Color.parseColor("#FE12A4"))
                            a_2.a0(tvDay, CheckInStyleLambda(9))
                        }
                        else -> {
                            tvBonus.isVisible = true
                            ivBonus.isVisible = true
                            ivCheckIn.isVisible = false
                            ivCheckIn.setImageResource(R.drawable.bg_circle_efdc92)
                            a_2.a0(clContent, CheckInStyleLambda(0))
                            tvDay.setTextColor(context.getColor(R.color.gray_text))
                            a_2.a0(tvDay, CheckInStyleLambda(1))
                        }
                    }
                }
            }

            // Views are looked up by id rather than through a binding, so adapter_check_in_normal
            // must declare these ids with exactly these view classes or the casts throw.
            8 -> {
                val dateInfo = item as DateInfo
                val clCheckIn = holder.getView(R.id.cl_check_in) as RelativeLayout
                val tvDayV1 = holder.getView(R.id.tv_day_v1) as TextView
                val tvBonusV1 = holder.getView(R.id.tv_bonus_v1) as TextView
                val ivStateV1 = holder.getView(R.id.iv_state_v1) as RelativeLayout
                val ivCheckInSignV1 = holder.getView(R.id.iv_check_in_sign_v1) as ImageView
                val llCheckInV1 = holder.getView(R.id.ll_check_in_v1) as RelativeLayout
                // All binding happens inside this let, so an item without signDataBean leaves the
                // views untouched. Type 8's matches rejects such items anyway.
                dateInfo.signDataBean?.let {
                    tvBonusV1.text = "${dateInfo.signDataBean.bonus}"
                    val isToday = dateInfo.isToday
                    // isSign holds only for today's signed cell and isOldSign only for a past
                    // signed cell, so the two are never true together. A signed today shows
                    // iv_state_v1. A signed yesterday shows ll_check_in_v1 and hides the bonus and
                    // the sign image.
                    val isSign = dateInfo.signDataBean.isSign && isToday
                    val isOldSign = !dateInfo.isToday && dateInfo.signDataBean?.isSign == true
                    ivStateV1.visibility = if (isSign) View.VISIBLE else View.GONE
                    clCheckIn.background = clCheckIn.context.getDrawable(if (isToday) R.drawable.bg_check_in else R.drawable.bg_check_in_normal)
                    tvBonusV1.setTextColor(tvBonusV1.context.getColor(if (isToday) R.color.color_white else R.color.gray_text))
                    llCheckInV1.visibility = if (isOldSign) View.VISIBLE else View.GONE
                    tvBonusV1.visibility = if (isOldSign) View.GONE else View.VISIBLE
                    ivCheckInSignV1.visibility = if (isOldSign) View.GONE else View.VISIBLE
                    if (isOldSign) {
                        tvDayV1.setTextColor(tvDayV1.context.getColor(R.color.gray_text))
                        tvDayV1.setBackgroundColor(Color.TRANSPARENT)
                    }
                    //补签样式
                    if (!isToday && !dateInfo.signDataBean!!.isSign && dateInfo.signType == 2) {
                        // A past day that is unsigned with signType 2 gets white text on the
                        // re-sign background. Every other past day falls through to gray text on a
                        // transparent background.
                        tvDayV1.setTextColor(tvDayV1.context.getColor(R.color.color_white))
                        tvDayV1.background = tvDayV1.context.getDrawable(R.drawable.bg_check_in_re_sign)
                    } else if (!isToday) {
                        tvDayV1.setTextColor(tvDayV1.context.getColor(R.color.gray_text))
                        tvDayV1.setBackgroundColor(Color.TRANSPARENT)
                    }
                    // Today's styling is applied last, after the past-day rules: main colour,
                    // transparent background and the today label. Past days show month.day built
                    // from formatMonth and formatDay.
                    if (isToday) {
                        tvDayV1.setTextColor(tvDayV1.context.getColor(R.color.color_main))
                        tvDayV1.setBackgroundColor(Color.TRANSPARENT)
                        tvDayV1.text = tvDayV1.context.getString(R.string.sign_in_today)
                    } else {
                        tvDayV1.text = "${dateInfo.formatMonth()}.${dateInfo.formatDay()}"
                    }
                    // signType 1 on a cell that is not a past signed day swaps in the night check
                    // image and hides the bonus, overriding the visibility set a few lines above.
                    if (!isOldSign && dateInfo.signType == 1) {
                        ivCheckInSignV1.setImageResource(R.drawable.ic_reward_check_in_night)
                        tvBonusV1.visibility = View.GONE
                    }
                }
            }

            7 -> {
                val searchBookInfoBean = item as SearchBookInfoBean

            }

            6 -> {
                val removeSelectBookInfoBean = item as BookInfoBean
            }

            // Report-book row. The drama tag shows only for isDrama items. Both check images
            // follow isSelect, one through an image swap and the other through visibility.
            5 -> {
                val bookInfoBean = item as BookInfoBean
                val ivCover = holder.getView(R.id.iv_cover) as ImageView
                val tvContent = holder.getView(R.id.tv_content) as TextView
                val ivCheck = holder.getView(R.id.iv_selected) as ImageView
                val ivCheck2 = holder.getView(R.id.iv_check_2) as ImageView
                val llTag = holder.getView<View>(R.id.ll_tag)
                //绑定显示书籍说明内容，只有广播剧展示
                llTag.isVisible = bookInfoBean.isDrama
                llTag.run {
                    if (isVisible) {
                        androidx.work.impl.model.f_2.i(this)
                    }
                }
                ivCheck2.setImageResource(if (bookInfoBean.isSelect) R.drawable.ic_report_book_checked_night else R.drawable.ic_report_book_check_night)
                ivCheck.isVisible = bookInfoBean.isSelect
                // Without a novel the title text is cleared.
                tvContent.text = ""
                bookInfoBean.novel?.let {
                    tvContent.text = bookInfoBean.novel!!.title
                }
                // The cover comes from novel.cover. placeholder1 shows until the load finishes,
                // and DiskCacheStrategy.ALL keeps both the original and the transformed image on
                // disk.
                Glide.with(ivCover)
                    .load(if (bookInfoBean.novel == null) "" else bookInfoBean.novel!!.cover)
                    .placeholder(R.drawable.placeholder1)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivCover)
            }

            4 -> {
                val tagsBookBean = item as TagsBookBean
            }

            // Report-reason row: the check image reflects isSelect and the text is the reason.
            // This type's matches accepts every ReportReasonsBean.
            3 -> {
                val infoBean = item as ReportReasonsBean
                val ivCheck = holder.getView(R.id.iv_check) as ImageView
                val tvContent = holder.getView(R.id.tvContent) as TextView
                ivCheck.setImageResource(if (infoBean.isSelect) R.drawable.ic_unlock_chapter_checked_night else R.drawable.ic_unlock_chapter_check_night)
                tvContent.text = infoBean.reason
            }

            // Empty-state row for unlock-chapter records. Only the empty-state image is bound,
            // loaded through Glide from a drawable resource.
            1 -> {
                val bean = item as UnlockChapterRecordBean
                with(LayoutEmptyBinding.bind(holder.itemView)) {
                    Glide.with(ivEmpty).load(R.drawable.bg_no_data1).into(ivEmpty)
                }
            }

            0 -> {
                val bean = item as PurchaseRecords
            }

            else -> {
                // Simple check-in cell, used for every DateInfo that type 8 rejects, that is, one
                // that is not selectable or has no sign data.
                val dateInfo = item as DateInfo
                val tvDay = holder.getView(R.id.tv_day_v1) as TextView
                val tvBonus = holder.getView(R.id.tv_bonus_v1) as TextView
                val ivState = holder.getView(R.id.iv_check_in_sign_v1) as ImageView
                // Cleared first, so an item without sign data shows no bonus.
                tvBonus.text = ""
                dateInfo.signDataBean?.let {
                    tvBonus.text = "${dateInfo.signDataBean.bonus}"
                }
                tvDay.text = if (dateInfo.isToday) {
                    tvDay.context.getText(R.string.sign_in_today)
                } else {
                    "${dateInfo.formatMonth()}.${dateInfo.formatDay()}"
                }

                // The bonus shows only for signType 2, 4 or 5, and the VIP sign image only for 2
                // or 4. For example, signType 5 shows the bonus next to the ordinary night image,
                // while signType 1 shows the night image with no bonus.
                if (dateInfo.signType == 4 || dateInfo.signType == 2 || dateInfo.signType == 5) {
                    tvBonus.visibility = View.VISIBLE
                } else {
                    tvBonus.visibility = View.GONE
                }

                if (dateInfo.signType == 4 || dateInfo.signType == 2) {
                    ivState.setImageResource(R.drawable.ic_reward_check_in_vip_sign_night)
                } else {
                    ivState.setImageResource(R.drawable.ic_reward_check_in_night)
                }
            }
        }
    }

    /**
     * Types 0, 1, 4, 6 and 7 accept items whose own viewType is 4, and type 5 accepts those with
     * viewType 2. Types 2 and 3 accept every item of their class.
     */
    override fun matches(item: Any): Boolean {
        return when (viewType) {
            0 -> {
                val bean = item as PurchaseRecords
                bean.viewType == 4
            }

            1 -> {
                val bean = item as UnlockChapterRecordBean
                bean.viewType == 4
            }

            2 -> {
                val bean = item as DateInfo
                return true
            }

            // Type 8 and the default branch are exact complements over DateInfo. An item that is
            // selectable and has sign data goes to 8, and anything else goes to the default, so
            // each DateInfo matches exactly one of the two.
            8 -> {
                val bean = item as DateInfo
                return bean.canSelect && bean.signDataBean != null
            }

            7 -> {
                (item as SearchBookInfoBean).viewType == 4
            }

            6 -> {
                (item as BookInfoBean).viewType == 4
            }

            5 -> {
                (item as BookInfoBean).viewType == 2
            }

            4 -> {
                (item as TagsBookBean).viewType == 4
            }

            3 -> {
                val bean = item as ReportReasonsBean
                true
            }

            else -> {
                val bean = item as DateInfo
                return !bean.canSelect || bean.signDataBean == null
            }
        }
    }

    /**
     * Types 0, 1, 4, 6 and 7 share layout_empty. Each layout must contain the ids that bindItem
     * looks up for its type; for example, adapter_report_book needs iv_cover, tv_content,
     * iv_selected, iv_check_2 and ll_tag.
     */
    override fun getLayoutRes() = when (viewType) {
        0 -> R.layout.layout_empty

        1 -> R.layout.layout_empty

        2 -> R.layout.adapter_check_in_7_day

        8 -> R.layout.adapter_check_in_normal

        7 -> R.layout.layout_empty

        6 -> R.layout.layout_empty

        5 -> R.layout.adapter_report_book

        4 -> R.layout.layout_empty

        3 -> R.layout.adapter_book_report_reason

        else -> R.layout.adapter_check_in_simple
    }

    /**
     * Only types 5 and 3 (the report rows) take item taps.
     */
    override fun isItemClickable() = when (viewType) {
        0 -> false
        1 -> false
        2 -> false
        8 -> false
        7 -> false
        6 -> false
        5 -> true
        4 -> false
        3 -> true
        else -> false
    }

}
