/*
 * Shows the bonus won in a lottery with a confirm and a close button, and reports either choice
 * through OnSureListener. The bonus and the linked LuckyLotteryDialog are set through chained
 * setters before showing, because the bonus text is written only once, in onBindView. Closing
 * dismisses the linked lottery dialog as well as this one. Confirming dismisses nothing and leaves
 * that to the listener.
 */
package com.calvotia.read.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.calvotia.common.view.BaseActivity;
import com.calvotia.common.view.weigit.CustomDialog;
import com.calvotia.read.R;

public class LuckyLotteryResultDialog extends CustomDialog {


    private OnSureListener onSureListener;
    private TextView tvSure;
    private TextView tvClose;
    private TextView tvBonus;
    private int bonus = 0;
    private Context context;
    private LuckyLotteryDialog luckyLotteryDialog;

    public LuckyLotteryResultDialog(Context context) {
        super(context, 0.78f, 0, Gravity.CENTER);
        this.context = context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_lucky_lottery_result;
    }

    @Override
    protected void onBindView() {
        getWindow().setDimAmount(230f / 255f);
        tvSure = (TextView) getView(R.id.tvSure);
        tvClose = (TextView) getView(R.id.tvClose);
        tvBonus = (TextView) getView(R.id.tvBonus);
        // The context is cast to BaseActivity, and the text is skipped when isFinishPage reports
        // true. A bonus of 5 reads "+5 " followed by the Bonus string.
        if(context != null && !((BaseActivity) context).isFinishPage()) {
            tvBonus.setText("+" + bonus + " " + context.getString(R.string.Bonus));
        }
        tvSure.setOnClickListener(v -> {
            if (onSureListener != null) {
                onSureListener.onSureClick();
            }
        });
        tvClose.setOnClickListener(v -> {
            if (luckyLotteryDialog != null && luckyLotteryDialog.isShowing()) {
                luckyLotteryDialog.dismiss();
            }
            dismiss();
            if (onSureListener != null) {
                onSureListener.onCancelClick();
            }
        });
    }

    /**
     * A call made after the views are bound does not change the text already shown.
     */
    public LuckyLotteryResultDialog setBonus(int bonus) {
        this.bonus = bonus;
        return this;
    }

    public LuckyLotteryResultDialog setLuckyLotteryDialog(LuckyLotteryDialog luckyLotteryDialog) {
        this.luckyLotteryDialog = luckyLotteryDialog;
        return this;
    }

    public LuckyLotteryResultDialog setOnSureListener(OnSureListener onSureListener) {
        this.onSureListener = onSureListener;
        return this;
    }

    public interface OnSureListener {
        void onSureClick();
        void onCancelClick();
    }


}
