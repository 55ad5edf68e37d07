/*
 * Restyles a subscription option card whenever its selected state changes. It picks text colours,
 * the card background and the arrow background from one of two colour sets, chosen by the reader
 * page background setting.
 */
package com.calvotia.read.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvotia.read.R;
import com.calvotia.read.model.db.ReadConfigManager;

import view.BaseSubscriptionItemView;

public class SubscriptionItemView2 extends BaseSubscriptionItemView {

    public SubscriptionItemView2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, -1);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);

        // A page background of 3 picks the alternate colour set: the card background becomes fully
        // transparent and the tertiary text keeps its colour.
        if (ReadConfigManager.getInstance().getPageBg() == 3) {
            primaryTextView.setTextColor(getResources().getColor(selected ? R.color.purple_100 : R.color.border_20));
            secondaryTextView.setTextColor(getResources().getColor(selected ? R.color.purple_100 : R.color.border_border2));

            backgroundView.setBackgroundColor(0);

            //没选中和选中
            findViewById(R.id.ivArrowFrameLayout).setBackgroundResource(selected ? R.drawable.custom_subs_item_bg_arrow_selected : R.drawable.custom_subs_item_bg_arrow_unselected_ni);
        } else {
            primaryTextView.setTextColor(getResources().getColor(selected ? R.color.purple_100 : R.color.blue_950));
            secondaryTextView.setTextColor(getResources().getColor(selected ? R.color.purple_100 : R.color.blue_950));
            // The tertiary text is recoloured only in this branch and does not depend on
            // selection.
            tertiaryTextView.setTextColor(getResources().getColor(R.color.border_20));

            backgroundView.setBackgroundResource(R.drawable.custom_subs_item_bg_selected);
            //没选中和选中
            findViewById(R.id.ivArrowFrameLayout).setBackgroundResource(selected ? R.drawable.custom_subs_item_bg_arrow_selected : R.drawable.custom_subs_item_bg_selected);
        }
        // Queues a redraw so the new colours and backgrounds appear.
        postInvalidate();
    }
}
