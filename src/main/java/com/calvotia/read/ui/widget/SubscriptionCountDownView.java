/*
 * Shows an hours:minutes:seconds countdown to the end of a non-renewing read pass. It appears only
 * once less than 48 hours remain. Each tick re-reads the user info and server time. The view then
 * hides itself or reposts the same Runnable on the shared app handler: every second while visible,
 * or once at the 48-hour mark. Attach starts the ticking and detach cancels it.
 */
package com.calvotia.read.ui.widget;

import app.util.DateUtils;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvotia.read.R;
import com.calvotia.read.model.db.ReadConfigManager;
import com.calvotia.read.model.db.UserInfoManager;
import com.calvotia.read.model.entity.UserInfoBean;

import java.text.DecimalFormat;
import java.util.Date;

import com.calvotia.common.BaseApp;
import android.view.View;

public class SubscriptionCountDownView extends ConstraintLayout {

    public static final int INITIAL_STATE;

    static {
        INITIAL_STATE = 0;
    }

    public TextView hoursView;
    public TextView minutesView;
    public TextView secondsView;
    /**
     * A single Runnable instance is kept so that removeCallbacks can find and drop the pending
     * tick it posted earlier.
     */
    public final Runnable tickTask =
            this::updateCountdown;
    public final DecimalFormat twoDigitFormat = new DecimalFormat("00");

    public SubscriptionCountDownView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, -1);
    }


    public final void updateCountdown() {
        // Once inflated, the update runs only while attached, so a tick arriving after detach does
        // nothing.
        if (hoursView == null || isAttachedToWindow()) {
            setBackgroundColor(Color.parseColor(ReadConfigManager.getInstance().getPageBg() == 3 ? "#503434" : "#FCD8D8"));
            UserInfoBean userInfoBean = UserInfoManager.getInstance().getUserInfo();
            // Users with no pass or with auto-renew see no countdown.
            if (userInfoBean == null || !userInfoBean.isReadPass() || userInfoBean.getVip_subscription().isIs_auto_renew()) {
                setVisibility(View.GONE);
                return;
            }
            Date date = DateUtils.parseUtc(userInfoBean.getVip_subscription().getExpired_at_iso());
            Date now = new Date(DateUtils.getServerTime());
            // Remaining time in milliseconds. For example, 3,725,000 ms gives 1 hour, 62 % 60 = 2
            // minutes and 3725 % 60 = 5 seconds, which displays as "01:02:05".
            long distance = date.getTime() - now.getTime();
            long secondsInMilli = 1000;
            long minutesInMilli = secondsInMilli * 60;
            long hoursInMilli = minutesInMilli * 60;

            long elapsedHours = distance / hoursInMilli;
            long elapsedMinutes = distance / minutesInMilli;
            long elapsedSeconds = distance / secondsInMilli;

            long minutesRemaining = elapsedMinutes % 60;
            long secondsRemaining = elapsedSeconds % 60;
            if (distance <= 0) {
                setVisibility(View.GONE);
                return;
            }
            Runnable runnable = tickTask;
            // Visible for anything under 48 hours, plus exactly 48:00:00.
            if (elapsedHours < 48 || (elapsedHours == 48 && minutesRemaining == 0 && secondsRemaining == 0)) {
                setVisibility(View.VISIBLE);
                hoursView.setText(twoDigitFormat.format(elapsedHours));
                minutesView.setText(twoDigitFormat.format(minutesRemaining));
                secondsView.setText(twoDigitFormat.format(secondsRemaining));
                // Removing the tick first keeps only one pending tick, even when the update is
                // also triggered from onFinishInflate or attach.
                BaseApp.getHandler().removeCallbacks((runnable));
                BaseApp.getHandler().postDelayed(runnable, 1000);
                return;
            }
            setVisibility(View.GONE);
            BaseApp.getHandler().removeCallbacks((runnable));
            // 172800000 ms is 48 hours, so the next tick is scheduled for the moment the remaining
            // time drops to the display window.
            BaseApp.getHandler().postDelayed(runnable, distance - 172800000);
            return;
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The first tick runs 200 ms after attach.
        BaseApp.getHandler().postDelayed(tickTask, 200);
    }

    @Override
    public final void onDetachedFromWindow() {
        // Cancels the pending tick so the shared handler stops calling back into a detached view.
        BaseApp.getHandler().removeCallbacks(tickTask);
        super.onDetachedFromWindow();
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        hoursView = findViewById(R.id.readPassHourTextView);
        minutesView = findViewById(R.id.readPassMinTextView);
        secondsView = findViewById(R.id.readPassSecTextView);
        // Sets visibility and text immediately after the child views are found.
        updateCountdown();
    }

}
