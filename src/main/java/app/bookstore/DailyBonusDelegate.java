/*
 * Binds mission rows of view type 1 by showing the claimed and total daily bonus numbers as text.
 * The row has no click handling.
 */
package app.bookstore;

import android.widget.TextView;

import com.calvotia.read.model.entity.MissionsBean;

import ui.click.ItemDelegate;
import ui.click.ItemHolder;
import com.calvotia.read.R;

public final class DailyBonusDelegate
    implements ItemDelegate {

    public DailyBonusDelegate() {
    }

    @Override
    public final void bindItem(ItemHolder itemholder, Object obj, int i) {
        MissionsBean.DailyBean bean = (MissionsBean.DailyBean)obj;
        TextView claimedView = itemholder.getView(R.id.daily_bonus_view);
        TextView totalView = itemholder.getView(R.id.total_view);
        // Converting to a String keeps setText from treating a numeric value as a string resource
        // id.
        claimedView.setText(String.valueOf(bean.getDaily_h5_task_claimed_bonus()));
        totalView.setText(String.valueOf(bean.getDaily_h5_task_total_bonus()));
    }

    @Override
    public final boolean matches(Object obj) {
        return ((MissionsBean.DailyBean)obj).getViewType() == 1;
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.item_daily_bonus;
    }

    @Override
    public final boolean isItemClickable() {
        return false;
    }
}
