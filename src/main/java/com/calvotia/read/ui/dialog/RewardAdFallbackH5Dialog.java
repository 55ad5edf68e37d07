/*
 * A dialog used in place of a rewarded ad, stepping the user through a list of web ad missions one
 * at a time. A tap on the button opens the current mission's URL in a browser and records the
 * start time. When the lifecycle owner resumes, onResume checks the time away against that
 * mission's interval. It then either moves to the next mission or, after the last one, grants the
 * reward through the listener and dismisses. The position value selects the description text, the
 * close control, the tracking scene and the completion toast.
 */
package com.calvotia.read.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.calvotia.common.view.weigit.CustomDialog;
import com.calvotia.read.R;
import com.calvotia.read.model.db.dao.DataReporterV2Manager;
import com.calvotia.read.model.entity.MissionsBean;
import com.calvotia.read.track.event.AdsActionEvent;
import com.calvotia.read.ui.fragment.reward.TabRewardsFragment;
import com.calvotia.read.utils.BrowserUtils;
import com.calvotia.read.utils.ToastUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RewardAdFallbackH5Dialog extends CustomDialog implements DefaultLifecycleObserver {
    public final static String READER_AD_UNLOCK = "reader_ad_unlock";
    public final static String MISSION_CENTER = "mission_center";

    private final List<MissionsBean.DailyBean> missions;
    private final TabRewardsFragment.OnEarnedRewardListener listener;
    private TextView tvGo;
    private int index;
    private MissionsBean.DailyBean dailyBean;
    private DialogInterface.OnDismissListener onDismissListener;
    private long time;

    private String position;
    private String bookId;

    /**
     * Position and bookId are set before show, so onBindView and tracking can read them; cancel
     * and outside touches are disabled, which leaves the close icon or give-up text as the only
     * way out. A null or empty list never shows the dialog.
     */
    public static void show(Context context,
                            LifecycleOwner lifecycleOwner,
                            List<MissionsBean.DailyBean> missions,
                            TabRewardsFragment.OnEarnedRewardListener listener,
                            String position,
                            String bookId
    ) {
        RewardAdFallbackH5Dialog dialog = new RewardAdFallbackH5Dialog(context, lifecycleOwner, missions, listener);
        dialog.position = position;
        dialog.bookId = bookId;
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        if (missions != null && !missions.isEmpty()) {
            dialog.show();
        }
    }

    public RewardAdFallbackH5Dialog(Context context,
                                    LifecycleOwner lifecycleOwner,
                                    List<MissionsBean.DailyBean> missions,
                                    TabRewardsFragment.OnEarnedRewardListener listener) {
        // The first factor is 0.6 on screens wider than 1300 px and 0.8 otherwise.
        super(context, context.getResources().getDisplayMetrics().widthPixels > 1300 ? 0.6f : 0.8f, 0.0f, Gravity.CENTER);
        this.missions = missions;
        this.listener = listener;
        // With no missions, it shows an error toast and returns before registering the lifecycle
        // observer, so onResume never runs for this dialog.
        if (this.missions == null || missions.isEmpty()) {
            ToastUtils.showToast(context.getString(R.string.common_ad_error_tips));
            dismiss();
            return;
        }
        lifecycleOwner.getLifecycle().addObserver(this);
        // The base class's dismiss slot holds this internal listener, which forwards to the
        // caller's listener and then unregisters the observer; the setOnDismissListener override
        // below only stores the caller's listener.
        super.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (onDismissListener != null) {
                    onDismissListener.onDismiss(dialog);
                }
                lifecycleOwner.getLifecycle().removeObserver(RewardAdFallbackH5Dialog.this);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_h5_fallback;
    }

    @Override
    protected void onBindView() {
        tvGo = (TextView) getView(R.id.tvGo);
        tvGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 打开H5广告，返回时在onResume中校验观看时长
                startObserverH5AdWatchResult();
            }
        });
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        View ivClose = getView(R.id.ivClose);
        View tvGiveUp = getView(R.id.tvGiveUP);
        ivClose.setOnClickListener(listener);
        tvGiveUp.setOnClickListener(listener);

        // Only the reader-unlock position swaps in the reader description and shows the close icon
        // instead of the give-up text; any other position, including null, shows give-up.
        boolean showUnlockChapter = READER_AD_UNLOCK.equals(position);
        if (showUnlockChapter) {
            ((TextView) getView(R.id.tvContent)
            ).setText(R.string.fallback_popup_reader_description);
        }
        ivClose.setVisibility(showUnlockChapter ? View.VISIBLE : View.GONE);
        tvGiveUp.setVisibility(showUnlockChapter ? View.GONE : View.VISIBLE);

        setupBtn();
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
        // dailyBean is set only after an ad was opened, so a resume for any other reason does
        // nothing.
        if (dailyBean == null) {
            return;
        }
        // For example, an interval of 15 needs at least 15000 ms between opening the ad and coming
        // back.
        if (System.currentTimeMillis() - time >=
                dailyBean.getInterval() * 1000L) {
            // With three missions, returning from index 0 or 1 moves to the next one, and
            // returning from index 2 grants the reward.
            if (index < missions.size() - 1) {
                index++;
                setupBtn();
            } else {
                listener.onEarnedReward();
                showCompletedToastIfNeed();
                dismiss();
            }
            // 上报
            Map<String, Object> event = new HashMap<>();
            event.put("watch_ad_ids", Collections.singletonList(dailyBean.getUrl()));
            DataReporterV2Manager.getInstance().report("AD_VIEW", event);
        } else {
            ToastUtils.showToast(getContext().getString(R.string.reader_ad_unlock_failed));
        }
        // Cleared after both outcomes, so a later resume without a new ad being opened is ignored.
        dailyBean = null;
    }

    @Override
    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    private void setupBtn() {
        if (index >= missions.size()) {
            return;
        }
        // The label shows the title with the zero-based index over the count; the first of three
        // missions reads Title(0/3).
        tvGo.setText(String.format("%s(%d/%d)", missions.get(index).getTitle(), index, missions.size()));
    }

    private void startObserverH5AdWatchResult() {
        // The guard also loads dailyBean; a null entry leaves it null, so the tap does nothing and
        // onResume stays idle.
        if (index < 0 || index >= missions.size() || (dailyBean = missions.get(index)) == null) {
            return;
        }
        // The start time is taken before the browser opens, so the whole time away counts toward
        // the interval.
        time = System.currentTimeMillis();
        // 打开H5广告并记录开始时间
        BrowserUtils.openUrl(getContext(), dailyBean.getUrl());
        // The mission-center scene is tracked only for that position; every other position uses
        // the unlock-chapter scene.
        AdsActionEvent.with(
                dailyBean.getUrl(),
                MISSION_CENTER.equals(position) ?
                        AdsActionEvent.Scene.MISSION_CENTER_BY_H5_AD_REPLACE_REWARD_AD :
                        AdsActionEvent.Scene.UNLOCK_CHAPTER_BY_H5_AD_REPLACE_REWARD_AD, bookId
        ).track();

    }

    private void showCompletedToastIfNeed() {
        // Only the mission center position shows the rewards toast after the last mission.
        if (!MISSION_CENTER.equals(position)) {
            return;
        }
        ToastUtils.showToast(getContext().getString(R.string.mission_center_rewards_toast));
    }
}
