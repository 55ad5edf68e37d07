/*
 * Binds missions items of view type 7, showing the title, the bonus and a status button styled by
 * MissionsAdapter's helpers. The button reacts to clicks only while task status is not 1. Clicks
 * go to an ActionClickListener built with 19, this delegate and the item.
 */
package app.bookstore;

import android.widget.TextView;

import app.clicks.ActionClickListener;
import ui.click.ItemDelegate;
import ui.click.ItemHolder;

import com.calvotia.read.R;
import com.calvotia.read.model.entity.MissionsBean;

public final class TaskStatusDelegate implements ItemDelegate {
    public final MissionsAdapter adapter;

    public TaskStatusDelegate(MissionsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean matches(Object obj) {
        return ((MissionsBean.DailyBean) obj).getViewType() == 7;
    }

    @Override
    public void bindItem(ItemHolder itemViewHolder, Object obj, int i) {
        MissionsBean.DailyBean dailyBean = (MissionsBean.DailyBean) obj;
        TextView taskName = (TextView) itemViewHolder.findView(R.id.task_name);
        TextView taskCoins = (TextView) itemViewHolder.findView(R.id.task_coins);
        TextView taskStatus = (TextView) itemViewHolder.findView(R.id.task_status);
        String taskDurationText = dailyBean.getTitle();
        taskName.setText(taskDurationText);
        // The bonus text joins a plus sign, the bonus, a space and the localized coins string, for
        // example +50 followed by that word.
        taskCoins.setText("+" + dailyBean.getBonus() + " " + taskCoins.getContext().getString(R.string.coins));
        MissionsAdapter missionsAdapter = this.adapter;
        taskStatus.setBackgroundResource(MissionsAdapter.getBackgroundRes(missionsAdapter, dailyBean));
        // The color resource is resolved through the view's context, so its value follows that
        // context's configuration.
        taskStatus.setTextColor(taskCoins.getContext().getColor(MissionsAdapter.getStatusColorRes(missionsAdapter, dailyBean)));
        taskStatus.setText(taskStatus.getContext().getString(MissionsAdapter.getStatusTextRes(missionsAdapter, dailyBean)));
        // Status 1 sets the listener to null so that a recycled holder does not keep a listener
        // from an earlier item.
        if (dailyBean.getTask_status() != 1) {
            taskStatus.setOnClickListener(new ActionClickListener(19, this, dailyBean));
        } else {
            taskStatus.setOnClickListener(null);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_task_status;
    }

    @Override
    public boolean isItemClickable() {
        return false;
    }
}
