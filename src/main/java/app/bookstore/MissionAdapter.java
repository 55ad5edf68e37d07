/*
 * Mission list adapter that registers the six mission row delegates, each of which picks rows by
 * view type. It keeps the same list as tasks so that a delegate can read neighbouring rows. The
 * three static lookups map a task status to the button background, text and color that the
 * delegates apply. Status 0, status 1 and any other value each get their own result.
 */
package app.bookstore;

import com.calvotia.read.model.entity.MissionsBean;
import com.calvotia.read.ui.reward.RewardAdScrollListener;

import java.util.ArrayList;

import ui.click.BaseAdapter;
import com.calvotia.read.R;

public final class MissionAdapter extends BaseAdapter {

    public final ArrayList tasks;
    public RewardAdScrollListener rewardPopup;
    public com.google.firebase.messaging.MissionClaimListener claimListener;

    public MissionAdapter(ArrayList tasks) {
        super(tasks);
        addDelegate(new DailyBonusDelegate());
        addDelegate(new CountTaskDelegate(this));
        addDelegate(new SimpleTaskDelegate(this));
        addDelegate(new StageProgressDelegate(this));
        addDelegate(new TaskProgressDelegate(this));
        addDelegate(new ClaimTaskDelegate(this));
        // TaskProgressDelegate reads this list by position, which only lines up because it is the
        // same list handed to the base adapter.
        this.tasks = tasks;
    }

    public static int getButtonBackground(MissionAdapter adapter,
                                          MissionsBean.DailyBean item) {
        if (item.getTask_status() == 0) {
            return 2131231483;
        }
        if (item.getTask_status() == 1) {
            return 2131231481;
        }
        return 2131231482;
    }

    /**
     * Example: status 0 gives mission_start, 1 gives mission_claim_now, and 2 or any other value
     * gives mission_done.
     */
    public static int getButtonText(MissionAdapter adapter,
                                    MissionsBean.DailyBean item) {
        if (item.getTask_status() == 0) {
            return R.string.mission_start;
        }
        if (item.getTask_status() == 1) {
            return R.string.mission_claim_now;
        }
        return R.string.mission_done;
    }

    public static int getButtonColor(MissionAdapter adapter,
                                     MissionsBean.DailyBean item) {
        if (item.getTask_status() == 0) {
            return 2131099775;
        }
        if (item.getTask_status() == 1) {
            return 2131099743;
        }
        return 2131100848;
    }
}
