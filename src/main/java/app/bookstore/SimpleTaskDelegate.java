/*
 * Binds mission rows of view type 5 with a title, a bonus and a bracketed progress count. The
 * whole row is clickable, with a dispatcher tagged 23, unless the task status is 1.
 */
package app.bookstore;

import android.view.View;
import android.widget.TextView;

import com.calvotia.read.model.entity.MissionsBean;

import ui.click.ClickDispatcher;
import ui.click.ItemDelegate;
import ui.click.ItemHolder;
import com.calvotia.read.R;

public final class SimpleTaskDelegate
    implements ItemDelegate {

    public final MissionAdapter adapter;

    public SimpleTaskDelegate(MissionAdapter missionadapter) {
        adapter = missionadapter;
    }

    @Override
    public final void bindItem(ItemHolder itemholder, Object obj, int i) {
        MissionsBean.DailyBean bean = (MissionsBean.DailyBean)obj;
        TextView titleView = itemholder.getView(R.id.tv_name_0657);
        View rowView = itemholder.itemView;
        TextView bonusView = itemholder.getView(R.id.tv_size_plus);
        TextView countView = itemholder.getView(R.id.tvStatus);
        titleView.setText(bean.getTitle());
        bonusView.setText("+" + bean.getBonus() + " " + bonusView.getContext().getString(R.string.bonus));
        // Example: finish_num 2 and max 5 show "(2/5)" in the tvStatus view, which here holds the
        // count rather than a button label.
        countView.setText("(" + bean.getFinish_num() + "/" + bean.getMax() + ")");
        // Unlike the other mission delegates, the listener sits on the row view. It is cleared for
        // status 1 so that a reused row drops its old listener.
        if (bean.getTask_status() != 1) {
            rowView.setOnClickListener(new ClickDispatcher(23, this, bean));
        } else {
            rowView.setOnClickListener(null);
        }
    }

    @Override
    public final boolean matches(Object obj) {
        return ((MissionsBean.DailyBean)obj).getViewType() == 5;
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.item_simple_task;
    }

    @Override
    public final boolean isItemClickable() {
        return false;
    }
}
