/*
 * Dialog that cannot be cancelled, offering a limited-time subscription product with a live
 * countdown to its expiry. The constructor fires the exposure and analytics events. initViews
 * fills the texts from the product's limited-time description, labels the subscribe button with
 * price and period, and starts a CountdownTextTimer over the time left. The timer updates the
 * countdown text each second and calls dismiss when it ends, and dismiss cancels that timer before
 * closing; both go through the countDownTimer field.
 */
package com.calvotia.read.ui.dialog;

import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.di.ClickDispatcher;
import app.dialog.BaseDialog;
import app.track.AnalyticsTracker;
import app.track.event.PopupExposureEvent;
import app.util.DateUtils;
import app.util.LogUtils;

import com.calvotia.read.R;
import com.calvotia.read.model.ModelExtKt;
import com.calvotia.read.model.entity.SubscriptionInfoBean;
import com.calvotia.read.ui.store.StoreViewModel;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LimitedTimeSubDialog extends BaseDialog {
    /**
     * Set in initViews and cleared by dismiss; null means no timer is running.
     */
    public CountdownTextTimer countDownTimer;
    public final SubscriptionInfoBean.ProductBean product;
    public final StoreViewModel purchaseHandler;

    public LimitedTimeSubDialog(FragmentActivity fragmentActivity, SubscriptionInfoBean.ProductBean productBean, StoreViewModel storeViewModel) {
        super(fragmentActivity, 17, 1.0f);
        this.product = productBean;
        this.purchaseHandler = storeViewModel;
        // Neither the back key nor a tap outside closes it, so closing is left to explicit dismiss
        // calls.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // Exposure events are sent when the dialog is constructed, not when it is shown, so
        // building it without showing it still counts it.
        new PopupExposureEvent("limited_time_weekly_subscription_free_read", "").send();
        AnalyticsTracker.getInstance().onDialogShown(LimitedTimeSubDialog.class.getSimpleName());
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_limited_time_vip;
    }

    @Override
    public final void initViews() {
        TextView subscriptionText = (TextView) this.rootView.findViewById(R.id.tv_subscription);
        TextView descTitleText = (TextView) this.rootView.findViewById(R.id.tv_des_title);
        TextView renewalCancelText = (TextView) this.rootView.findViewById(R.id.tv_renewal_cancel);
        Button subscribeButton = (Button) this.rootView.findViewById(R.id.btn_subscribe);
        TextView countdownText = (TextView) this.rootView.findViewById(R.id.tv_countdown);
        ((ImageView) this.rootView.findViewById(R.id.iv_banner_close)).setOnClickListener(new ClickDispatcher(this, 4));
        SubscriptionInfoBean.ProductBean productBean = this.product;
        SubscriptionInfoBean.LimitedTimeDescription description = productBean.getLimited_time_description();
        // Without a description the three texts keep their layout defaults; the button label and
        // the countdown are still set.
        if (description != null) {
            subscriptionText.setText(description.subscription);
            if (description.des_title != null) {
                SpannableString spannableString = new SpannableString(description.des_title);
                // Numbers in the title are shown bold and larger
                Matcher matcher = Pattern.compile("\\d+").matcher(description.des_title);
                while (matcher.find()) {
                    int start = matcher.start();
                    int end = matcher.end();
                    // Style 1 is bold and flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at
                    // the span edges is not styled; the size 20 is in dip units.
                    spannableString.setSpan(new StyleSpan(1), start, end, 33);
                    spannableString.setSpan(new AbsoluteSizeSpan(20, true), start, end, 33);
                }
                // The text before the second space is shown bold
                String desTitle = description.des_title;
                // The second space is found by searching again just after the first one. Example:
                // "Get 7 days free" has spaces at 3 and 5, so characters 0 to 4, "Get 7", are bold
                // at size 16. With fewer than two spaces the index is -1, and this span is
                // skipped.
                int secondSpace = desTitle.indexOf(" ", desTitle.indexOf(" ") + 1);
                if (secondSpace >= 0) {
                    spannableString.setSpan(new StyleSpan(1), 0, secondSpace, 33);
                    spannableString.setSpan(new AbsoluteSizeSpan(16, true), 0, secondSpace, 33);
                }
                descTitleText.setText(spannableString);
            }
            renewalCancelText.setText(description.renewal_cancel);
        }
        // The button reads the price, a slash and the period name with its first letter
        // upper-cased; a P1W product, for example, shows the price followed by "/" and the
        // capitalised week string.
        String price = ModelExtKt.formatPrice(productBean, true);
        HashMap periodNames = new HashMap<>();
        // Keys are the period codes compared with getPeriod(): one month, week, year and quarter,
        // mapped to localised names.
        periodNames.put("P1M", getContext().getResources().getString(R.string.period_month));
        periodNames.put("P1W", getContext().getResources().getString(R.string.period_week));
        periodNames.put("P1Y", getContext().getResources().getString(R.string.period_year));
        periodNames.put("P1Q", getContext().getResources().getString(R.string.period_quarter));
        StringBuilder sb = new StringBuilder().append(price).append("/");
        String periodName = (String) periodNames.get(productBean.getPeriod());
        subscribeButton.setText(sb.append(periodName != null && !periodName.isEmpty() ? periodName.substring(0, 1).toUpperCase() + periodName.substring(1) : periodName).toString());
        subscribeButton.setOnClickListener(new LimitedTimeSubClickListener(this));
        // expired_at is in seconds, so it is scaled to milliseconds before the current time is
        // subtracted, giving the milliseconds left; an expiry 90 seconds away gives 90,000.
        long remaining = productBean.getExpired_at() * 1000L - DateUtils.currentTimeMillis();
        // An offer that has already expired requests dismissal here.
        if (remaining <= 0L) {
            dismiss();
        }
        CountdownTextTimer countdownTextTimer = new CountdownTextTimer(this, remaining, countdownText);
        this.countDownTimer = countdownTextTimer;
        countdownTextTimer.start();
    }

    @Override
    public final void dismiss() {
        // The timer is cancelled first so that no tick or finish runs against a closed dialog, and
        // it is set to null so a second dismiss skips this step.
        CountdownTextTimer countdownTextTimer = this.countDownTimer;
        if (countdownTextTimer != null) {
            countdownTextTimer.cancel();
            this.countDownTimer = null;
        }
        // An IllegalArgumentException from the base dismiss is logged and not rethrown.
        try {
            super.dismiss();
        } catch (IllegalArgumentException e) {
            LogUtils.logErrorTagged("LimitedTimeSubDialog", "dismiss error" + e);
        }
    }
}
