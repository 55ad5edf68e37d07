/*
 * Renders the days of a sign-in calendar, one cell per DateInfo. Two item styles are registered,
 * each with its own layout. ContentViewHolder takes items whose canSelect field is true and that
 * carry sign data. UnContentViewHolder takes items where canSelect() is false or the sign data is
 * missing. Within each style, the cell's look comes from whether the day is today, whether its
 * sign data is marked signed, and its sign type code.
 */
package com.calvotia.read.ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calvotia.common.view.adapter.RViewAdapter;
import com.calvotia.common.view.adapter.RViewHolder;
import com.calvotia.common.view.adapter.RViewItem;
import com.calvotia.read.R;
import com.calvotia.read.model.entity.DateInfo;

import java.util.List;

public class SignAdapter extends RViewAdapter<DateInfo> {
    public SignAdapter(List<DateInfo> data) {
        super(data);
        addItemStyles(new ContentViewHolder());
        addItemStyles(new UnContentViewHolder());
    }

    class ContentViewHolder implements RViewItem<DateInfo> {

        @Override
        public boolean isItemView(DateInfo item, int position) {
            return item.canSelect && (item.getSignDataBean() != null) ;
        }

        @Override
        public boolean openClick() {
            return false;
        }

        @Override
        public int getItemLayout() {
            return R.layout.adapter_sign;
        }

        @Override
        public void convert(RViewHolder holder, DateInfo data, int position) {
            RelativeLayout reContent = holder.getView(R.id.reContent);
            TextView tvDateDes = holder.getView(R.id.tvDateDes);
            TextView tvNumber = holder.getView(R.id.tvNumber);
            RelativeLayout reTodaySign = holder.getView(R.id.reTodaySign);
            ImageView ivIcon = holder.getView(R.id.ivIcon);
            RelativeLayout reSign = holder.getView(R.id.reSign);
            // This repeats the isItemView check, so nothing below reads a null sign data bean.
            if (data.getSignDataBean() != null) {
                tvNumber.setText(data.getSignDataBean().getCoin() + "");
                // The signed-today marker appears only on today's cell, and only once today's sign
                // data is marked signed.
                reTodaySign.setVisibility(data.isToday() && data.getSignDataBean().isSign() ? View.VISIBLE : View.GONE);
                reContent.setBackground(ContextCompat.getDrawable(reContent.getContext(), data.isToday() ? R.drawable.sign_cover_bg : R.drawable.r4_f2f2f2_bg));
                tvNumber.setTextColor(ContextCompat.getColor(tvNumber.getContext(),data.isToday() ? R.color.white : R.color.color_666666));
                // sign is true for a day other than today that is marked signed. Such a cell swaps
                // the coin count and icon for the reSign overlay. Today is left out because its
                // signed state is shown by reTodaySign instead.
                boolean sign = !data.isToday() && data.getSignDataBean().isSign();
                reSign.setVisibility(sign ? View.VISIBLE : View.GONE);
                tvNumber.setVisibility(sign ? View.GONE : View.VISIBLE);
                ivIcon.setVisibility(sign ? View.GONE : View.VISIBLE);

                // The label is reset to grey text on a transparent background before the overrides
                // below. A cell that matches none of those cases therefore always ends up plain.
                tvDateDes.setTextColor(ContextCompat.getColor(tvDateDes.getContext(), R.color.color_666666));
                tvDateDes.setBackgroundColor(Color.TRANSPARENT);
                // Example: yesterday, already signed, makes sign true. The reSign overlay is
                // shown, the count and icon are hidden, and the label is white on the pink pill
                // with the month-day text.
                if (sign) {
                    tvDateDes.setTextColor(ContextCompat.getColor(tvDateDes.getContext(), R.color.white));
                    tvDateDes.setBackground(ContextCompat.getDrawable(tvDateDes.getContext(),R.drawable.r45_fe12a4_bg));
                }

                // An unsigned day other than today with sign type 2 gets white text on the grey
                // pill.
                if (!data.isToday() && !data.getSignDataBean().isSign() && data.getSignType() == 2) {
                    tvDateDes.setTextColor(ContextCompat.getColor(tvDateDes.getContext(), R.color.white));
                    tvDateDes.setBackground(ContextCompat.getDrawable(tvDateDes.getContext(),R.drawable.r45_c5c5c5_bg));
                }

                // Today's label overrides any earlier styling: pink text, a transparent
                // background, and the localized Today string instead of mdFormat().
                if (data.isToday()) {
                    tvDateDes.setTextColor(ContextCompat.getColor(tvDateDes.getContext(), R.color.color_fe12a4));
                    tvDateDes.setBackgroundColor(Color.TRANSPARENT);
                    tvDateDes.setText(tvDateDes.getContext().getString(R.string.Today));
                } else {
                    tvDateDes.setText(data.mdFormat());
                }

                // Sign type 1 on an unsigned cell, today included, shows the unselected icon and
                // hides the coin count. In this style, ivIcon's image is set only here.
                if (!sign && data.getSignType() == 1) {
                    ivIcon.setImageResource(R.mipmap.icon_sign_unselect);
                    tvNumber.setVisibility(View.GONE);
                }
            }
        }
    }

    class UnContentViewHolder implements RViewItem<DateInfo> {

        @Override
        public boolean isItemView(DateInfo item, int position) {
            // Accepts items whose canSelect() is false or that have no sign data.
            return !item.canSelect() || (item.getSignDataBean() == null);
        }

        @Override
        public boolean openClick() {
            return false;
        }

        @Override
        public int getItemLayout() {
            return R.layout.adapter_sign_un;
        }

        @Override
        public void convert(RViewHolder holder, DateInfo data, int position) {
            TextView tvDateDes = holder.getView(R.id.tvDateDes);
            TextView tvNumber = holder.getView(R.id.tvNumber);
            ImageView ivIcon = holder.getView(R.id.ivIcon);
            // Sign data may be null in this style, so the coin text is set only when it exists;
            // otherwise the text view is left unchanged.
            if (data.getSignDataBean() != null) {
                tvNumber.setText(data.getSignDataBean().getCoin() + "");
            }
            if (data.isToday()) {
                tvDateDes.setText(R.string.Today);
            } else {
                tvDateDes.setText(data.mdFormat());
            }

            // Sign types 2, 4 and 5 show the coin count, and any other code hides it.
            if (data.getSignType() == 4 || data.getSignType() == 2 || data.getSignType() == 5) {
                tvNumber.setVisibility(View.VISIBLE);
            } else {
                tvNumber.setVisibility(View.GONE);
            }
            // Types 2 and 4 show the selected icon. Type 5 keeps the count visible but uses the
            // unselected icon. For example, type 1 hides the count and shows the unselected icon.
            if (data.getSignType() == 4 || data.getSignType() == 2) {
                ivIcon.setImageResource(R.mipmap.icon_sign_select);
            } else {
                ivIcon.setImageResource(R.mipmap.icon_sign_unselect);
            }
        }
    }

}
