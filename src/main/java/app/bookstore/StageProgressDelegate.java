/*
 * Binds mission rows of view type 8 by passing the bean's progress task to a
 * MissionProgressTasksView. Before binding, it installs a new stage-reward claim listener built
 * from this delegate and 6, replacing whatever listener a reused view held. The row itself is not
 * clickable, so claims go only through that listener.
 */
package app.bookstore;

import com.calvotia.read.model.entity.MissionsBean;
import com.calvotia.read.ui.widget.MissionProgressTasksView;

import listener.StageClaimListener;
import ui.click.ItemDelegate;
import ui.click.ItemHolder;
import com.calvotia.read.R;

public final class StageProgressDelegate
    implements ItemDelegate {

    public final MissionAdapter adapter;

    public StageProgressDelegate(MissionAdapter missionadapter) {
        adapter = missionadapter;
    }

    @Override
    public final void bindItem(ItemHolder itemholder, Object obj, int i) {
        MissionsBean.DailyBean bean = (MissionsBean.DailyBean)obj;
        MissionProgressTasksView missionprogresstasksview = itemholder.getView(R.id.missionprogresstasksview);
        StageClaimListener stageclaimlistener = new StageClaimListener(this, 6);
        missionprogresstasksview.setOnStageRewardClaimListener(stageclaimlistener);
        missionprogresstasksview.bindTask(bean.getProgress_task());
    }

    @Override
    public final boolean matches(Object obj) {
        return ((MissionsBean.DailyBean)obj).getViewType() == 8;
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.item_stage_progress;
    }

    @Override
    public final boolean isItemClickable() {
        return false;
    }
}
