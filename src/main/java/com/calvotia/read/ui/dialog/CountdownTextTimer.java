/*
 * Countdown that writes the remaining time into a TextView once a second and dismisses its
 * LimitedTimeSubDialog when the time runs out.
 */
package com.calvotia.read.ui.dialog;

import android.os.CountDownTimer;
import android.widget.TextView;

public final class CountdownTextTimer extends CountDownTimer {
    public final LimitedTimeSubDialog dialog;
    public final TextView textView;

    public CountdownTextTimer(LimitedTimeSubDialog limitedTimeSubDialog, long millisInFuture, TextView textView) {
        super(millisInFuture, 1000L);
        this.dialog = limitedTimeSubDialog;
        this.textView = textView;
    }

    @Override
    public final void onFinish() {
        // Dismissing the dialog also cancels this timer and clears the dialog's reference to it,
        // through LimitedTimeSubDialog.dismiss.
        this.dialog.dismiss();
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Formats the time as HH:MM:SS with hours wrapping at 24. So 3,725,000 ms shows 01:02:05,
        // and 25 hours remaining shows 01:00:00.
        String string = String.format("%02d:%02d:%02d", Long.valueOf((millisUntilFinished / 3600000) % 24), Long.valueOf((millisUntilFinished / 60000) % 60), Long.valueOf((millisUntilFinished / 1000) % 60));
        this.textView.setText(string);
    }
}
