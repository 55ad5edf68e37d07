/*
 * Shows a limited-time recharge offer for one ProductInfoBean and closes itself when a 30-second
 * countdown runs out. showDialog resets the time, shows the dialog, starts the countdown, fills
 * the price, coin and bonus labels and reports an exposure event. sendMessage and DowntimeHandler
 * pass the remaining milliseconds back and forth once a second through totalTime, and both stop
 * once the dialog is no longer showing. The confirm button dismisses the dialog and hands the
 * product to OnPayClickListener.
 */
package com.calvotia.read.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.DensityUtils;
import com.calvotia.common.view.weigit.CustomDialog;
import com.calvotia.read.R;
import com.calvotia.read.model.db.dao.DataReporterV2Manager;
import com.calvotia.read.model.entity.ProductInfoBean;
import com.calvotia.read.utils.NumberUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class LimitedOfferDialog extends CustomDialog {

    private TextView tvMine;
    private TextView tvSeconds;

    /**
     * Drives the countdown and holds the dialog only weakly, so a queued tick does not keep the
     * dialog alive and is dropped once the dialog is gone.
     */
    static class DowntimeHandler extends Handler {

        private WeakReference<LimitedOfferDialog> weakReference;

        public DowntimeHandler(LimitedOfferDialog dialog) {
            weakReference = new WeakReference<>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (weakReference.get() == null) {
                return;
            }
            LimitedOfferDialog dialog = weakReference.get();
            if (!dialog.isShowing()) {
                return;
            }
            if (msg.what == 1) {
                // Each tick subtracts one second from the time carried in the message. Starting
                // from 30000, the labels show 30000, then 29000 a second later, and so on down to
                // 1000. The next tick yields 0 and dismisses, so the dialog closes about 30
                // seconds after it appears and never shows zero.
                dialog.totalTime = (int) msg.obj - 1000;
                if (dialog.totalTime <= 0) {
                    try {
                        if (dialog.context != null && !((Activity) dialog.context).isFinishing() && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    } catch (Exception e) {
                    }
                } else {
                    dialog.sendMessage();
                }
            }
        }
    }

    /**
     * Remaining countdown time in milliseconds; showDialog sets it back to 30000 each time it
     * shows the dialog.
     */
    private int totalTime = 30 * 1000;

    private int screenWidth;
    private LinearLayout llLeft;
    private LinearLayout llRight;
    private TextView tvSure;
    private ImageView ivClose;
    private TextView tvOldPrice;
    private TextView tvOldCoins;
    private TextView tvOldBonus;
    private TextView tvPrice;
    private TextView tvCoins;
    private TextView tvBonus;
    private TextView tvHour;
    private ProductInfoBean productInfoBean;
    /**
     * Cast to Activity in showDialog and in the handler, so the constructor must receive an
     * Activity.
     */
    private Context context;
    private DowntimeHandler downtimeHandler;
    private OnPayClickListener onPayClickListener;
    private TextView tvTitle;

    public LimitedOfferDialog(Context context) {
        super(context, 0.85f, 0, Gravity.CENTER);
        this.context = context;
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    public void setProductInfoBean(ProductInfoBean productInfoBean) {
        this.productInfoBean = productInfoBean;
    }

    public ProductInfoBean getProductInfoBean() {
        return productInfoBean;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_limited_offer;
    }

    @Override
    protected void onBindView() {
        llLeft = (LinearLayout) getView(R.id.llLeft);
        llRight = (LinearLayout) getView(R.id.llRight);
        tvSure = (TextView) getView(R.id.tvSure);
        ivClose = (ImageView) getView(R.id.ivClose);
        tvOldPrice = (TextView) getView(R.id.tvOldPrice);
        tvOldCoins = (TextView) getView(R.id.tvOldCoins);
        tvOldBonus = (TextView) getView(R.id.tvOldBonus);
        tvPrice = (TextView) getView(R.id.tvPrice);
        tvCoins = (TextView) getView(R.id.tvCoins);
        tvBonus = (TextView) getView(R.id.tvBonus);
        tvHour = (TextView) getView(R.id.tvHour);
        tvMine = (TextView) getView(R.id.tvMine);
        tvSeconds = (TextView) getView(R.id.tvSeconds);
        tvTitle = (TextView) getView(R.id.tvTitle);
        ivClose.setOnClickListener(v -> dismiss());
        tvSure.setOnClickListener(v -> goSure());
        downtimeHandler = new DowntimeHandler(this);
        initSize();
    }

    /**
     * Posts the next tick one second ahead with the current remaining time, then writes that time
     * to the hour, minute and second labels. It does nothing while the dialog is hidden or the
     * time is used up, which ends the loop.
     */
    private void sendMessage() {
        if (!isShowing()) {
            return;
        }
        if (totalTime <= 0) {
            return;
        }
        if (downtimeHandler != null) {
            Message message = downtimeHandler.obtainMessage();
            message.what = 1;
            message.obj = this.totalTime;
            downtimeHandler.sendMessageDelayed(message, 1000);
            String hourFormat = NumberUtils.getHourFormat01(totalTime);
            String mineFormat = NumberUtils.getMineFormat(totalTime);
            String secondsFormat = NumberUtils.getSecondsFormat(totalTime);
            if (tvHour != null) {
                tvHour.setText(hourFormat);
                tvMine.setText(mineFormat);
                tvSeconds.setText(secondsFormat);
            }
        }
    }

    /**
     * Dismisses first, then passes the current product, which is null if none was set.
     */
    private void goSure() {
        dismiss();
        if (onPayClickListener != null) {
            onPayClickListener.onPayClick(productInfoBean);
        }
    }

    private void initSize() {
        // setFlags replaces all paint flags with the strike-through flag, so anti-aliasing has to
        // be turned back on in the next line.
        tvOldBonus.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvOldBonus.getPaint().setAntiAlias(true);
        // All sizes derive from the dialog width, the same 0.85 share of the screen given to the
        // superclass. For a 1080-pixel screen, dialogWidth is 918, the left panel is 348 by 396
        // with a 91 margin, and the right panel is 422 by 489.
        float dialogWidth = screenWidth * 0.85f;

        int leftWidth = (int) (dialogWidth * 0.38f);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llLeft.getLayoutParams();
        layoutParams.leftMargin = (int) (dialogWidth * 0.10f);
        layoutParams.width = leftWidth;
        layoutParams.height = (int) (leftWidth / 0.8769231f);
        llLeft.setLayoutParams(layoutParams);

        int rightWidth = (int) (dialogWidth * 0.46f);
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) llRight.getLayoutParams();
        // The negative margin pulls the right panel 8dp over the left one.
        layoutParams1.leftMargin = -DensityUtils.dip2px(8);
        layoutParams1.width = rightWidth;
        layoutParams1.height = (int) (rightWidth / 0.8625f);
        llRight.setLayoutParams(layoutParams1);

        int width1 = (int) (dialogWidth * 0.46474358f);
        // Scales a 20dp margin by width1/435: with width1 at 426 and dip2px(20) returning 60, the
        // title's bottom margin is 58.
        int tvTextBottom = (int) (width1 / 435f * DensityUtils.dip2px(20));
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) tvTitle.getLayoutParams();
        layoutParams2.bottomMargin = tvTextBottom;
        tvTitle.setLayoutParams(layoutParams2);
    }

    public void showDialog() {
        // Returns early only when the dialog is already showing on a live activity, so an open
        // offer is not restarted.
        if (context != null && !((Activity) context).isFinishing() && isShowing()) {
            return;
        }
        this.totalTime = 30 * 1000;
        this.show();
        // Must come after show(), because sendMessage posts nothing while the dialog is hidden.
        sendMessage();
        if (productInfoBean != null && tvOldBonus != null) {
            // An empty local price falls back to "$ " plus the formatted base price. The old and
            // new rows get the same price and coin texts.
            tvOldPrice.setText("".equals(productInfoBean.getLocal_price()) ? ("$ " + NumberUtils.toPrice(productInfoBean.getPrice())) : productInfoBean.getLocal_price());
            tvPrice.setText("".equals(productInfoBean.getLocal_price()) ? ("$ " + NumberUtils.toPrice(productInfoBean.getPrice())) : productInfoBean.getLocal_price());
            tvOldCoins.setText(productInfoBean.getCoin() + " " + context.getString(R.string.Coins));
            tvCoins.setText(productInfoBean.getCoin() + " " + context.getString(R.string.Coins));
            // With present currency 2, the struck-through extra shows getBonus labelled Bonus; any
            // other value shows getPresent labelled Coins. A zero amount leaves the label empty.
            if(productInfoBean.getPresent_currency() == 2){
                tvOldBonus.setText(productInfoBean.getBonus() != 0 ? "+" + productInfoBean.getBonus() + " " + context.getString(R.string.Bonus) : "");
            }
            else{
                tvOldBonus.setText(productInfoBean.getPresent() != 0 ? "+" + productInfoBean.getPresent() + " " + context.getString(R.string.Coins) : "");
            }
            tvBonus.setText(productInfoBean.getBenefit_bonus() + " " + context.getString(R.string.Bonus));
        }
        //设置上报参数
        Map<String, Object> params = new HashMap<>();
        params.put("action_type", "exposure");
        if (productInfoBean != null) {
            params.put("product_id", productInfoBean.getId());
        }
        params.put("platform", 2);
        // Reported on every call that gets past the early return; product_id is left out when no
        // product is set.
        DataReporterV2Manager.getInstance().report("CLOSE_RECHARGE_POP_UP", params);
    }

    public void setOnPayClickListener(OnPayClickListener onPayClickListener) {
        this.onPayClickListener = onPayClickListener;
    }

    public interface OnPayClickListener {
        void onPayClick(ProductInfoBean productInfoBean);
    }

}
