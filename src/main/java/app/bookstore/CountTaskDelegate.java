/*
 * Binds mission rows of view type 4, which add a finished-over-max counter to the title, bonus and
 * status button shared with the other mission delegates. Button styling comes from
 * MissionAdapter's static lookups keyed on task status. The button dispatches clicks tagged 21
 * unless the status is 1.
 */
package app.bookstore;

import android.widget.TextView;

import com.calvotia.read.model.entity.MissionsBean;

import ui.click.ClickDispatcher;
import ui.click.ItemDelegate;
import ui.click.ItemHolder;
import com.calvotia.read.R;
import android.view.View;

public final class CountTaskDelegate
    implements ItemDelegate {

    public final MissionAdapter adapter;

    public CountTaskDelegate(MissionAdapter missionadapter) {
        adapter = missionadapter;
    }

    @Override
    public final void bindItem(ItemHolder itemholder, Object obj, int i) {
        MissionsBean.DailyBean bean = (MissionsBean.DailyBean)obj;
        TextView countView = itemholder.getView(R.id.count_task_view);
        TextView titleView = itemholder.getView(R.id.tv_name_0657);
        TextView bonusView = itemholder.getView(R.id.tv_size_plus);
        TextView button = itemholder.getView(R.id.tvStatus);
        titleView.setText(bean.getTitle());
        bonusView.setText("+" + bean.getBonus() + " " + bonusView.getContext().getString(R.string.bonus));
        // The counter hides when max is 0, and it is set on
        // every bind because holders are reused.
        countView.setVisibility(bean.getMax() == 0 ? View.GONE : View.VISIBLE);
        // Example: finish_num 2 and max 5 show "2/5". The text is set even when the view is
        // hidden.
        countView.setText(bean.getFinish_num() + "/" + bean.getMax());
        MissionAdapter adapter = this.adapter;
        button.setBackgroundResource(MissionAdapter.getButtonBackground(adapter, bean));
        button.setTextColor(bonusView.getContext().getColor(MissionAdapter.getButtonColor(adapter, bean)));
        button.setText(button.getContext().getString(MissionAdapter.getButtonText(adapter, bean)));
        // Setting null for status 1 removes any listener that a reused holder still carries from
        // an earlier row.
        if (bean.getTask_status() != 1) {
            button.setOnClickListener(new ClickDispatcher(21, this, bean));
        } else {
            button.setOnClickListener(null);
        }
    }

    @Override
    public final boolean matches(Object obj) {
        return ((MissionsBean.DailyBean)obj).getViewType() == 4;
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.item_count_task;
    }

    @Override
    public final boolean isItemClickable() {
        return false;
    }
}
