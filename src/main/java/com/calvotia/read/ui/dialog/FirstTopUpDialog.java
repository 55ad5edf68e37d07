/*
 * First top-up offer with a background image that opens a stored link, plus an optional countdown.
 * showDialog shows the dialog, loads the cover and starts the countdown. sendMessage draws the
 * remaining time and posts a message one second later, and DowntimeHandler subtracts 1000 ms from
 * the value carried in that message and calls sendMessage again. totalTime is the state the two
 * share, and the chain runs only while time remains and the dialog is showing. The null checks on
 * views in showDialog cover the case where onBindView has not yet found them.
 */
package com.calvotia.read.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calvotia.common.view.weigit.CustomDialog;
import com.calvotia.read.R;
import com.calvotia.read.utils.IntentUtils;
import com.calvotia.read.utils.NumberUtils;

import java.lang.ref.WeakReference;

/**
 * desc: 首次充值 充值弹窗
 */
public class FirstTopUpDialog extends CustomDialog {

    private ImageView ivBg, ivClose;
    private TextView tvTimeDes;
    private LinearLayout llTime;
    private DowntimeHandler downtimeHandler;
    /**
     * Countdown length in milliseconds, one hour unless setTotalTime changes it; zero or less
     * hides the timer row and schedules no ticks.
     */
    private long totalTime = 60 * 60 * 1000;
    private String link, cover;
    private Context context;

    public FirstTopUpDialog(Context context) {
        super(context, 0.85f, 0f, Gravity.CENTER);
        this.context = context;

    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }


    public void setLink(String link) {
        this.link = link;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    @Override
    protected void onBindView() {
        tvTimeDes = getView(R.id.tvTimeDes);
        ivClose = getView(R.id.ivClose);
        ivBg = getView(R.id.ivBg);
        llTime = getView(R.id.llTime);
        ivBg.setOnClickListener(view -> {
            dismiss();
            IntentUtils.jumpPage(context, link);
        });
        ivClose.setOnClickListener(view -> dismiss());
        downtimeHandler = new DowntimeHandler(FirstTopUpDialog.this);
    }

    private void sendMessage() {
        // Each call renders the current value and also schedules the next tick, carrying totalTime
        // in the message, from which the handler derives the next value.
        if (isShowing() && totalTime > 0 && downtimeHandler != null) {
            Message message = downtimeHandler.obtainMessage();
            message.what = 1;
            message.obj = totalTime;
            downtimeHandler.sendMessageDelayed(message, 1000L);
            String hour = NumberUtils.getHourFormat01(totalTime);
            String min = NumberUtils.getMineFormat(totalTime);
            String sed = NumberUtils.getSecondsFormat(totalTime);
            // An empty hour string is replaced with "00", so the label always has three parts
            // joined as H : M : S before it goes into the unlock_your_benefit_in format string.
            String s = String.format(context.getString(R.string.unlock_your_benefit_in), (TextUtils.isEmpty(hour) ? "00" : hour) + "H" + " : " + min + "M" + " : " + sed + "S");
            if (tvTimeDes != null)
                tvTimeDes.setText(s);
        }
    }

    /**
     * Static and holding a weak reference, so a pending delayed message does not keep the dialog
     * reachable.
     */
    static class DowntimeHandler extends Handler {
        private WeakReference<FirstTopUpDialog> weakReference;

        public DowntimeHandler(FirstTopUpDialog activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (weakReference.get() != null) {
                FirstTopUpDialog dialog = weakReference.get();
                // For a message carrying 3000, totalTime becomes 2000 and another tick is
                // scheduled. For 1000 it becomes 0 and the chain ends, so the last text shown is
                // the 1000 ms value. Once the dialog is hidden, ticks stop.
                if (dialog.isShowing() && msg.what == 1) {
                    dialog.totalTime = (long) msg.obj - 1000;
                    if (dialog.totalTime > 0) {
                        dialog.sendMessage();
                    }
                }
            }
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_top_up;
    }

    public void showDialog() {
        if (context != null) {
            // Returns early only when the host activity is alive and the dialog is already up, so
            // repeat calls do not start a second countdown chain; the context must be an Activity
            // for this cast.
            if (!((Activity) context).isFinishing() && isShowing()) {
                return;
            }
        }
        show();
        if (!TextUtils.isEmpty(cover)) {
            if (ivBg != null)
                Glide.with(ivBg)
                        .load(cover)
                        .placeholder(R.mipmap.ic_150_200_default_img)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(ivBg);
        }
        if (llTime != null)
            llTime.setVisibility(totalTime > 0 ? View.VISIBLE : View.INVISIBLE);
        sendMessage();
    }
}
