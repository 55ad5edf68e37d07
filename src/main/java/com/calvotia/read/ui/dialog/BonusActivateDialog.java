/*
 * Bottom dialog that shows the user's coin and bonus balance and a received bonus amount, and
 * offers buy and close buttons. The user and transaction beans are read only in onBindView, so
 * they must be set before it runs to appear in the text. A null bean leaves its text view as the
 * layout defines it.
 */
package com.calvotia.read.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.calvotia.common.view.weigit.CustomDialog;
import com.calvotia.read.R;
import com.calvotia.read.model.entity.BonusTransactionBean;
import com.calvotia.read.model.entity.UserInfoBean;

public class BonusActivateDialog extends CustomDialog implements View.OnClickListener {
    @Override
    protected int getLayoutId() {
        return R.layout.dialog_bonus_activate;
    }

    private TextView tvClose, tvBuy, tvYe, tvDes;

    private OnActivateListener onActivateListener;
    private UserInfoBean userInfoBean;
    private BonusTransactionBean bonusTransactionBean;

    public void setUserInfoBean(UserInfoBean userInfoBean) {
        this.userInfoBean = userInfoBean;
    }

    public void setBonusTransactionBean(BonusTransactionBean bonusTransactionBean) {
        this.bonusTransactionBean = bonusTransactionBean;
    }

    public BonusActivateDialog(Context context) {
        super(context, 1f, 0f, Gravity.BOTTOM);
    }

    @Override
    protected void onBindView() {
        tvClose = getView(R.id.tvClose);
        tvBuy = getView(R.id.tvBuy);
        tvYe = getView(R.id.tvYe);
        tvDes = getView(R.id.tvDes);
        tvClose.setOnClickListener(this);
        tvBuy.setOnClickListener(this);
        if (userInfoBean != null) {
            tvYe.setText(String.format(tvYe.getContext().getString(R.string.my_balance_des), userInfoBean.getCoin() + "", userInfoBean.getBonus() + ""));
        }
        if (bonusTransactionBean != null) {
            // getString substitutes the bonus amount into the activation title resource.
            tvDes.setText(String.format(getContext().getString(R.string.page_transaction_records_bonus_received_activation_alert_title, bonusTransactionBean.getBonus() + "")));
        }
    }

    @Override
    public void onClick(View v) {
        // Buy notifies the optional listener and then dismisses, and close only dismisses; any
        // other view id is ignored.
        switch (v.getId()) {
            case R.id.tvBuy:
                if (onActivateListener != null) onActivateListener.onActivateClick();
                dismiss();
                break;
            case R.id.tvClose:
                dismiss();
                break;
        }
    }

    public void setOnActivateListener(OnActivateListener onActivateListener) {
        this.onActivateListener = onActivateListener;
    }

    public interface OnActivateListener {
        void onActivateClick();
    }
}
