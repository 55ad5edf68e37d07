/*
 * Renders the missions list, where each DailyBean's viewType (1 to 7) picks a row kind: daily,
 * weekly or one-time section headers, or one of four task rows. Task rows take their background,
 * label and text color from three helpers keyed on task_status. Taps go to a single
 * OnMissionsListener set by the host, and rows with status 1 get no tap handler. For the reward-ad
 * countdown, the host turns it on with setShowDowntimeNotify and then calls setTime on each tick;
 * setTime redraws only the row of the given bean. mDatas is the list handed to super, and
 * ProgressViewHolder reads the previous row from it by position.
 */
package com.calvotia.read.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.util.DateUtils;
import com.calvotia.common.view.adapter.RViewAdapter;
import com.calvotia.common.view.adapter.RViewHolder;
import com.calvotia.common.view.adapter.RViewItem;
import com.calvotia.read.R;
import com.calvotia.read.model.entity.MissionsBean;
import com.calvotia.read.ui.widget.TaskProgressView;

import java.util.List;
import java.util.OptionalInt;
import java.util.stream.IntStream;

public class MissionsAdapter extends RViewAdapter<MissionsBean.DailyBean> {

    /**
     * Same list reference as the adapter data; setTime and the divider logic look items up in it.
     */
    private List<MissionsBean.DailyBean> mDatas;

    public MissionsAdapter(List<MissionsBean.DailyBean> datas) {
        super(datas);

        addItemStyles(new DailyHeadViewHolder());
        addItemStyles(new WeeklyHeadViewHolder());
        addItemStyles(new OneTimeHeadViewHolder());
        addItemStyles(new H5AdViewHolder());
        addItemStyles(new RewardAdsViewHolder());
        addItemStyles(new ProgressViewHolder());
        addItemStyles(new DefaultViewHolder());

        this.mDatas = datas;
    }

    /**
     * Status 0, status 1 and any other value each get their own background; getStatusText and
     * getStatusTextColor use the same split, so background, label and color stay in step.
     */
    private int getStatusBgRes(MissionsBean.DailyBean dailyBean) {
        if (dailyBean.getTask_status() == 0) {
            return R.drawable.r45_fe12a4_storke_bg;
        } else if (dailyBean.getTask_status() == 1) {
            return R.drawable.r45_f2f2f2_bg;
        } else {
            return R.drawable.r45_fe12a4_bg;
        }
    }

    private int getStatusText(MissionsBean.DailyBean dailyBean) {
        if (dailyBean.getTask_status() == 0) {
            // 0 reads as go, 1 as done, and every other status as claim.
            return R.string.page_missions_center_action_go;
        } else if (dailyBean.getTask_status() == 1) {
            return R.string.picker_done;
        } else {
            return R.string.page_missions_center_action_claim;
        }
    }

    private int getStatusTextColor(MissionsBean.DailyBean dailyBean) {
        if (dailyBean.getTask_status() == 0) {
            return R.color.color_fe12a4;
        } else if (dailyBean.getTask_status() == 1) {
            return R.color.color_999999;
        } else {
            return R.color.white;
        }
    }

    /**
     * Builds the suffix shown after the status label, or "" when there are no steps.
     */
    private String getProgressText(MissionsBean.DailyBean dailyBean) {
        String progressStr = "";

        if (!(dailyBean.getProgress() == null || dailyBean.getProgress().isEmpty())) {
            // Index of the first step still open, or the full size when all are finished
            OptionalInt progressIndexOptional = IntStream.range(0, dailyBean.getProgress().size()).filter((int i) -> dailyBean.getProgress().get(i).getTask_status() == 0).findFirst();
            int indexInt = progressIndexOptional.orElse(dailyBean.getProgress().size());

            // For steps with statuses [1, 1, 0], the first open step is index 2, giving " (2/3)".
            // With all steps done, the result is " (3/3)".
            progressStr = " (" + indexInt + "/" + dailyBean.getProgress().size() + ")";
        }

        return progressStr;
    }

    /**
     * While on, the reward-ad row shows the wait before its next ad (set through setTime) in place
     * of its count.
     */
    private boolean showDowntimeNotify;
    /**
     * Seconds left in the countdown; 0 means none is shown.
     */
    private long downTime;
    /**
     * Matched by reference in RewardAdsViewHolder, so only this exact bean shows the countdown.
     */
    private MissionsBean.DailyBean downTimeBean;

    public void setShowDowntimeNotify(boolean showDowntimeNotify) {
        this.showDowntimeNotify = showDowntimeNotify;
        // Rebinds every row, because the flag can change what any reward-ad row shows.
        notifyDataSetChanged();
    }

    /**
     * Seconds left before the next ad of the given task; finished ends the wait.
     */
    public void setTime(long time, boolean finished, MissionsBean.DailyBean dailyBean) {
        // A finished countdown stores 0, which fails the downTime > 0 check when binding and
        // brings back the count text.
        downTime = finished ? 0 : time;
        downTimeBean = dailyBean;
        // indexOf uses equals. If the bean is not in the list, the fields are still updated but no
        // row is redrawn until the next full refresh.
        int position = mDatas.indexOf(dailyBean);
        if (position >= 0) {
            notifyItemChanged(position);
        }
    }

    /**
     * May stay null; every click handler checks it before calling.
     */
    private OnMissionsListener onMissionsListener;

    public void setOnMissionsListener(OnMissionsListener onMissionsListener) {
        this.onMissionsListener = onMissionsListener;
    }

    class DailyHeadViewHolder implements RViewItem<MissionsBean.DailyBean> {

        @Override
        public boolean isItemView(MissionsBean.DailyBean item, int position) {
            return item.getViewType() == 1;
        }

        @Override
        public void convert(RViewHolder holder, MissionsBean.DailyBean dailyBean, int position) {
            TextView tvReset = holder.getView(R.id.tv_reset);
            // Shows the daily reset time of this header item as hours and minutes.
            tvReset.setText(tvReset.getContext().getString(R.string.page_missions_center_reset_tips_dality_tasks, DateUtils.formatISODate(dailyBean.getDaily_refresh_at_iso(), "HH:mm")));
        }

        @Override
        public int getItemLayout() {
            return R.layout.adapter_daily_head;
        }

        @Override
        public boolean openClick() {
            return false;
        }
    }

    class WeeklyHeadViewHolder implements RViewItem<MissionsBean.DailyBean> {

        @Override
        public boolean isItemView(MissionsBean.DailyBean item, int position) {
            return item.getViewType() == 2;
        }

        @Override
        public void convert(RViewHolder holder, MissionsBean.DailyBean dailyBean, int position) {
            TextView tvReset = holder.getView(R.id.tv_reset);
            // Fills both the reset time and the weekday from the same ISO timestamp.
            tvReset.setText(tvReset.getContext().getString(R.string.page_missions_center_reset_tips_weekly_tasks, DateUtils.formatISODate(dailyBean.getWeekly_refresh_at_iso(), "HH:mm"), DateUtils.getWeekDayFromISODate(dailyBean.getWeekly_refresh_at_iso())));
        }

        @Override
        public int getItemLayout() {
            return R.layout.adapter_weekly_head;
        }

        @Override
        public boolean openClick() {
            return false;
        }
    }

    class OneTimeHeadViewHolder implements RViewItem<MissionsBean.DailyBean> {

        @Override
        public boolean isItemView(MissionsBean.DailyBean item, int position) {
            // Type 3 is a static header; nothing is bound.
            return item.getViewType() == 3;
        }

        @Override
        public void convert(RViewHolder holder, MissionsBean.DailyBean dailyBean, int position) {

        }

        @Override
        public int getItemLayout() {
            return R.layout.adapter_one_time_head;
        }

        @Override
        public boolean openClick() {
            return false;
        }
    }

    public interface OnMissionsListener {
        void onMissionsClick(MissionsBean.DailyBean dailyBean);
    }

    class H5AdViewHolder implements RViewItem<MissionsBean.DailyBean> {

        @Override
        public boolean isItemView(MissionsBean.DailyBean item, int position) {
            return item.getViewType() == 4;
        }

        @Override
        public void convert(RViewHolder holder, MissionsBean.DailyBean dailyBean, int position) {
            TextView tvNum = holder.getView(R.id.tvNum);
            TextView tvName = holder.getView(R.id.tvName);
            TextView tvCoins = holder.getView(R.id.tvCoins);
            TextView tvStatus = holder.getView(R.id.tvStatus);

            tvName.setText(dailyBean.getTitle());
            tvCoins.setText("+" + dailyBean.getBonus() + " " + tvCoins.getContext().getString(R.string.Bonus));
            // A max of 0 hides the count, though its text is still set.
            tvNum.setVisibility(dailyBean.getMax() == 0 ? View.GONE : View.VISIBLE);
            tvNum.setText(dailyBean.getFinish_num() + "/" + dailyBean.getMax());

            tvStatus.setBackgroundResource(getStatusBgRes(dailyBean));
            tvStatus.setTextColor(ContextCompat.getColor(tvCoins.getContext(), getStatusTextColor(dailyBean)));
            tvStatus.setText(tvStatus.getContext().getString(getStatusText(dailyBean)));

            // Rows are recycled, so the listener is set or cleared on every bind; otherwise a done
            // row could keep the handler of the row it showed before.
            if (dailyBean.getTask_status() != 1) {
                tvStatus.setOnClickListener(v -> {
                    if (null != onMissionsListener) {
                        onMissionsListener.onMissionsClick(dailyBean);
                    }
                });
            } else {
                tvStatus.setOnClickListener(null);
            }
        }

        @Override
        public int getItemLayout() {
            return R.layout.adapter_h5_ad;
        }

        @Override
        public boolean openClick() {
            return false;
        }
    }

    class RewardAdsViewHolder implements RViewItem<MissionsBean.DailyBean> {

        @Override
        public boolean isItemView(MissionsBean.DailyBean item, int position) {
            return item.getViewType() == 5;
        }

        @Override
        public void convert(RViewHolder holder, MissionsBean.DailyBean dailyBean, int position) {
            TextView tvName = holder.getView(R.id.tvName);
            TextView tvCoins = holder.getView(R.id.tvCoins);
            TextView tvStatus = holder.getView(R.id.tvStatus);

            tvName.setText(dailyBean.getTitle());
            tvCoins.setText("+" + dailyBean.getBonus() + " " + tvCoins.getContext().getString(R.string.Bonus));
            tvStatus.setText("(" + dailyBean.getFinish_num() + "/" + dailyBean.getMax() + ")");
            // The count text is replaced only when the countdown is on, time remains and this is
            // the bean set by setTime. For example, 125 seconds shows "02:05". Locale.US keeps the
            // digits ASCII.
            if (showDowntimeNotify && downTime > 0 && dailyBean == downTimeBean) {
                tvStatus.setText(String.format(java.util.Locale.US, "%02d:%02d", downTime / 60, downTime % 60));
            }

            if (dailyBean.getTask_status() != 1) {
                // Here the whole row takes the tap, not just tvStatus.
                holder.getConvertView().setOnClickListener(v -> {
                    // Status is read again at tap time, since the bean the lambda captured may
                    // have changed since binding.
                    if (null != onMissionsListener && dailyBean.getTask_status() != 1) {
                        onMissionsListener.onMissionsClick(dailyBean);
                    }
                });
            } else {
                holder.getConvertView().setOnClickListener(null);
            }
        }

        @Override
        public int getItemLayout() {
            return R.layout.adapter_daily_ads;
        }

        @Override
        public boolean openClick() {
            return false;
        }
    }

    class ProgressViewHolder implements RViewItem<MissionsBean.DailyBean> {

        @Override
        public boolean isItemView(MissionsBean.DailyBean item, int position) {
            return item.getViewType() == 6;
        }

        @Override
        public void convert(RViewHolder holder, MissionsBean.DailyBean dailyBean, int position) {
            TextView tvName = holder.getView(R.id.tvName);
            TextView tvStatus = holder.getView(R.id.tvStatus);
            TaskProgressView tpvProgress = holder.getView(R.id.tpv_progress);
            View viewDivider = holder.getView(R.id.viewDivider);

            // The title carries the count, for example "Read(2/5)".
            tvName.setText(dailyBean.getTitle() + "(" + dailyBean.getFinish_num() + "/" + dailyBean.getMax() + ")");
            tpvProgress.setupDailyBean(dailyBean);

            // Hide the divider directly below a header or a task of type 1
            if (position - 1 >= 0) {
                // The previous row is read from mDatas, so position must be a valid index in that
                // list.
                viewDivider.setVisibility((mDatas.get(position - 1).getTask_type() == 1
                        || mDatas.get(position - 1).getViewType() == 3
                        || mDatas.get(position - 1).getViewType() == 1
                        || mDatas.get(position - 1).getViewType() == 2) ? View.GONE : View.VISIBLE);
            } else {
                // The first row has nothing above it, so it never shows a divider.
                viewDivider.setVisibility(View.GONE);
            }

            tvStatus.setBackgroundResource(getStatusBgRes(dailyBean));
            tvStatus.setTextColor(ContextCompat.getColor(tvStatus.getContext(), getStatusTextColor(dailyBean)));
            // Label plus step suffix, for example "Go (2/3)", or just the label when the bean has
            // no steps.
            tvStatus.setText(tvStatus.getResources().getString(getStatusText(dailyBean)) + getProgressText(dailyBean));

            if (dailyBean.getTask_status() != 1) {
                tvStatus.setOnClickListener(v -> {
                    if (null != onMissionsListener) {
                        onMissionsListener.onMissionsClick(dailyBean);
                    }
                });
            } else {
                tvStatus.setOnClickListener(null);
            }
        }

        @Override
        public int getItemLayout() {
            return R.layout.adapter_progress;
        }

        @Override
        public boolean openClick() {
            return false;
        }
    }

    class DefaultViewHolder implements RViewItem<MissionsBean.DailyBean> {

        @Override
        public boolean isItemView(MissionsBean.DailyBean item, int position) {
            // Type 7 is the plain task row: title, bonus and a status button without progress.
            return item.getViewType() == 7;
        }

        @Override
        public void convert(RViewHolder holder, MissionsBean.DailyBean dailyBean, int position) {
            TextView tvName = holder.getView(R.id.tvName);
            TextView tvCoins = holder.getView(R.id.tvCoins);
            TextView tvStatus = holder.getView(R.id.tvStatus);

            tvName.setText(dailyBean.getTitle());
            tvCoins.setText("+" + dailyBean.getBonus() + " " + tvCoins.getContext().getString(R.string.Bonus));

            tvStatus.setBackgroundResource(getStatusBgRes(dailyBean));
            tvStatus.setTextColor(ContextCompat.getColor(tvCoins.getContext(), getStatusTextColor(dailyBean)));
            tvStatus.setText(tvStatus.getContext().getString(getStatusText(dailyBean)));

            // As in the other task rows, a done task has its listener cleared, so the status
            // button does nothing when tapped.
            if (dailyBean.getTask_status() != 1) {
                tvStatus.setOnClickListener(v -> {
                    if (null != onMissionsListener) {
                        onMissionsListener.onMissionsClick(dailyBean);
                    }
                });
            } else {
                tvStatus.setOnClickListener(null);
            }
        }

        @Override
        public int getItemLayout() {
            return R.layout.adapter_daily;
        }

        @Override
        public boolean openClick() {
            return false;
        }
    }

}
