/*
 * Binds mission rows of view type 7, showing the title and bonus and styling a status button from
 * the task status through MissionAdapter's static lookups. The button gets a click dispatcher
 * tagged 20 unless the status is 1.
 */
package app.bookstore;

import android.widget.TextView;

import com.calvotia.read.model.entity.MissionsBean;

import ui.click.ClickDispatcher;
import ui.click.ItemDelegate;
import ui.click.ItemHolder;
import com.calvotia.read.R;

public final class ClaimTaskDelegate
    implements ItemDelegate {

    public final MissionAdapter adapter;

    public ClaimTaskDelegate(MissionAdapter missionadapter) {
        adapter = missionadapter;
    }

    @Override
    public final void bindItem(ItemHolder itemholder, Object obj, int i) {
        MissionsBean.DailyBean bean = (MissionsBean.DailyBean)obj;
        TextView titleView = itemholder.getView(R.id.tv_name_0657);
        TextView bonusView = itemholder.getView(R.id.tv_size_plus);
        TextView button = itemholder.getView(R.id.tvStatus);
        titleView.setText(bean.getTitle());
        // Example: a bonus of 50 gives "+50 " followed by the bonus string.
        bonusView.setText("+" + bean.getBonus() + " " + bonusView.getContext().getString(R.string.bonus));
        MissionAdapter adapter = this.adapter;
        button.setBackgroundResource(MissionAdapter.getButtonBackground(adapter, bean));
        button.setTextColor(bonusView.getContext().getColor(MissionAdapter.getButtonColor(adapter, bean)));
        button.setText(button.getContext().getString(MissionAdapter.getButtonText(adapter, bean)));
        // For status 1 the listener is cleared rather than left alone. Holders are reused, so a
        // listener from a previous row would otherwise stay attached to the button.
        if (bean.getTask_status() != 1) {
            button.setOnClickListener(new ClickDispatcher(20, this, bean));
        } else {
            button.setOnClickListener(null);
        }
    }

    @Override
    public final boolean matches(Object obj) {
        return ((MissionsBean.DailyBean)obj).getViewType() == 7;
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.item_claim_task;
    }

    @Override
    public final boolean isItemClickable() {
        return false;
    }
}
