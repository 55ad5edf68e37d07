/*
 * Binds missions items of view type 4. These show the title, the bonus, an optional finished/max
 * counter and a status button styled by MissionsAdapter's helpers. The button takes clicks only
 * while task status is not 1, through an ActionClickListener built with 20.
 */
package app.bookstore;

import android.view.View;
import android.widget.TextView;

import app.clicks.ActionClickListener;
import ui.click.ItemDelegate;
import ui.click.ItemHolder;

import com.calvotia.read.R;
import com.calvotia.read.model.entity.MissionsBean;

public final class TaskWithCountDelegate implements ItemDelegate {
    public final MissionsAdapter adapter;

    public TaskWithCountDelegate(MissionsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean matches(Object obj) {
        return ((MissionsBean.DailyBean) obj).getViewType() == 4;
    }

    @Override
    public void bindItem(ItemHolder itemViewHolder, Object obj, int i) {
        MissionsBean.DailyBean dailyBean = (MissionsBean.DailyBean) obj;

        TextView taskTimes = (TextView) itemViewHolder.findView(R.id.task_times);
        TextView taskName = (TextView) itemViewHolder.findView(R.id.task_name);
        TextView taskCoins = (TextView) itemViewHolder.findView(R.id.task_coins);
        TextView taskStatus = (TextView) itemViewHolder.findView(R.id.task_status);

        String taskDurationText = dailyBean.getTitle();
        taskName.setText(taskDurationText);

        // The bonus text joins a plus sign, the bonus, a space and the localized coins string.
        taskCoins.setText("+" + dailyBean.getBonus() + " " + taskCoins.getContext().getString(R.string.coins));
        // The counter is hidden when max is 0 but its text is still set. For example, finish_num 2
        // and max 5 show 2/5.
        taskTimes.setVisibility(dailyBean.getMax() == 0 ? View.GONE : View.VISIBLE);
        taskTimes.setText(dailyBean.getFinish_num() + "/" + dailyBean.getMax());
        MissionsAdapter missionsAdapter = this.adapter;
        // The background, color and label all come from the same status split, 0, 1 and anything
        // else, in MissionsAdapter.
        taskStatus.setBackgroundResource(MissionsAdapter.getBackgroundRes(missionsAdapter, dailyBean));
        taskStatus.setTextColor(taskCoins.getContext().getColor(MissionsAdapter.getStatusColorRes(missionsAdapter, dailyBean)));
        taskStatus.setText(taskStatus.getContext().getString(MissionsAdapter.getStatusTextRes(missionsAdapter, dailyBean)));

        // Only status 1 clears the listener, which also removes one left on a recycled holder by
        // an earlier item.
        if (dailyBean.getTask_status() != 1) {
            taskStatus.setOnClickListener(new ActionClickListener(20, this, dailyBean));
        } else {
            taskStatus.setOnClickListener(null);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_task_with_count;
    }

    @Override
    public boolean isItemClickable() {
        return false;
    }
}
