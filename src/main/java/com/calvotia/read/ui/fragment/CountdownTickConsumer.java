/*
 * Turns each tick count into the time left on tvDowntime, counting down from the seconds given at
 * construction.
 */
package com.calvotia.read.ui.fragment;

import java.util.Locale;

import io.reactivex.functions.Consumer;

/** Each second of the new-user activity's countdown: the time left as HH:MM:SS. */
public final class CountdownTickConsumer implements Consumer<Long> {
    public final TabDiscover2Fragment fragment;
    public final long seconds;

    public CountdownTickConsumer(TabDiscover2Fragment fragment, long seconds) {
        this.fragment = fragment;
        this.seconds = seconds;
    }

    @Override
    public void accept(Long tick) {
        long left = seconds - tick;
        // With 3725 seconds left this shows 01:02:05; hours are not wrapped, so 100 hours or more
        // shows three digits.
        fragment.tvDowntime.setText(String.format(Locale.US, "%02d:%02d:%02d", left / 3600, left / 60 % 60, left % 60));
    }
}
