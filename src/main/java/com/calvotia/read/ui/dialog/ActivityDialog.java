package com.calvotia.read.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvotia.common.view.weigit.CustomDialog;
import com.calvotia.read.R;
import com.calvotia.read.ui.activity.ActivityWebViewActivity;

import java.util.Locale;

/**
 * The Discover tab's activity pop-up: the activity's image, which opens its link, and the time left
 * until it ends (expiredAt, in milliseconds since the epoch). The host sets the fields before show().
 */
public class ActivityDialog extends CustomDialog {
    public long expiredAt;
    public Context activityContext;
    public String link;
    public String imageUrl;
    public ImageView ivImage;
    public View countdownView;
    public CountDownTimer timer;

    public ActivityDialog(Context context, float scaleWidth, float scaleHeight, int gravity) {
        super(context, scaleWidth, scaleHeight, gravity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_activity;
    }

    @Override
    protected void onBindView() {
        ivImage = getView(R.id.iv_image);
        countdownView = getView(R.id.tv_countdown);
        getView(R.id.iv_close).setOnClickListener(view -> dismiss());
        ivImage.setOnClickListener(view -> {
            dismiss();
            if (!TextUtils.isEmpty(link)) {
                activityContext.startActivity(new Intent(activityContext, ActivityWebViewActivity.class).putExtra("url", link));
            }
        });
    }

    /** Counts down to expiredAt once a second; at the end the pop-up closes. */
    public void startCountdown() {
        if (timer != null) timer.cancel();
        long left = expiredAt - System.currentTimeMillis();
        if (left <= 0) return;
        timer = new CountDownTimer(left, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                long seconds = millisUntilFinished / 1000;
                ((TextView) countdownView).setText(String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
            }

            @Override
            public void onFinish() {
                dismiss();
            }
        }.start();
    }

    @Override
    public void dismiss() {
        if (timer != null) timer.cancel();
        super.dismiss();
    }
}
