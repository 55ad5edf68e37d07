/*
 * Adapter for the daily missions list. It registers six delegates, each matching items by view
 * type, and keeps the task list and handler fields they reach through it. Its static helpers map a
 * task's status to the background, label and color resources of the status button.
 * TaskStatusDelegate and TaskWithCountDelegate call these helpers.
 */
package app.bookstore;

import com.google.firebase.messaging.s_2;
import com.calvotia.read.model.entity.MissionsBean;
import com.calvotia.read.ui.reward.RewardsScrollListener;

import ui.click.BaseAdapter;

import java.util.ArrayList;

public final class MissionsAdapter extends BaseAdapter {
    public RewardsScrollListener rewardDialog;
    public s_2 claimHandler;
    public final ArrayList<MissionsBean.DailyBean> tasks;

    public MissionsAdapter(ArrayList<MissionsBean.DailyBean> arrayList) {
        super(arrayList);
        addDelegate(new ClaimedBonusDelegate());
        addDelegate(new TaskWithCountDelegate(this));
        addDelegate(new SimpleTaskDelegate(this));
        addDelegate(new StageProgressDelegate(this));
        addDelegate(new TaskProgressDelegate(this));
        addDelegate(new TaskStatusDelegate(this));
        this.tasks = arrayList;
    }

    /**
     * Status 0 and status 1 each get their own drawable; every other value, negatives included,
     * gets the third.
     */
    public static int getBackgroundRes(MissionsAdapter adapter, MissionsBean.DailyBean dailyBean) {
        if (dailyBean.getTask_status() == 0) {
            return 2131231477;
        }
        return dailyBean.getTask_status() == 1 ? 2131231475 : 2131231476;
    }

    /**
     * Uses the same three-way split on task status as getBackgroundRes, here for the label string.
     */
    public static int getStatusTextRes(MissionsAdapter adapter, MissionsBean.DailyBean dailyBean) {
        if (dailyBean.getTask_status() == 0) {
            return 2131952849;
        }
        return dailyBean.getTask_status() == 1 ? 2131952971 : 2131952845;
    }

    /**
     * Uses the same three-way split, here for the label's color resource.
     */
    public static int getStatusColorRes(MissionsAdapter adapter, MissionsBean.DailyBean dailyBean) {
        if (dailyBean.getTask_status() == 0) {
            return 2131099773;
        }
        return dailyBean.getTask_status() == 1 ? 2131099743 : 2131100844;
    }

}
