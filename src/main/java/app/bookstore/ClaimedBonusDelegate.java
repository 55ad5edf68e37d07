/*
 * Renders the missions list row of view type 1, which shows the claimed daily H5 task bonus beside
 * the total bonus.
 */
package app.bookstore;

import android.widget.TextView;

import ui.click.ItemDelegate;
import ui.click.ItemHolder;

import com.calvotia.read.R;
import com.calvotia.read.model.entity.MissionsBean;

public final class ClaimedBonusDelegate implements ItemDelegate {
    @Override
    public boolean matches(Object obj) {
        return ((MissionsBean.DailyBean) obj).getViewType() == 1;
    }

    @Override
    public void bindItem(ItemHolder itemViewHolder, Object obj, int i) {
        MissionsBean.DailyBean dailyBean = (MissionsBean.DailyBean) obj;
        TextView teamProgress = (TextView) itemViewHolder.findView(R.id.team_progress);
        TextView teamProgressMax = (TextView) itemViewHolder.findView(R.id.team_progress_max);

        // String.valueOf is needed because setText with a bare int would treat the number as a
        // string resource id.
        teamProgress.setText(String.valueOf(dailyBean.getDaily_h5_task_claimed_bonus()));
        teamProgressMax.setText(String.valueOf(dailyBean.getDaily_h5_task_total_bonus()));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_claimed_bonus;
    }

    @Override
    public boolean isItemClickable() {
        return false;
    }
}
