/*
 * Centered notice with one confirm button, which dismisses the dialog and then calls the optional
 * OnDiscountExpireListener.
 */
package com.calvotia.read.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.calvotia.common.view.weigit.CustomDialog;
import com.calvotia.read.R;

/**
 * desc: 免费解锁时间到了
 */
public class DiscountExpireDialog extends CustomDialog {

    private TextView tvSure;
    private OnDiscountExpireListener onDiscountExpireListener;

    public DiscountExpireDialog(Context context) {
        super(context, 0.8f, 0f, Gravity.CENTER);
    }

    @Override
    protected void onBindView() {
        tvSure = getView(R.id.tvSure);
        // Dismissal comes first, so the callback runs with the dialog already closed; when no
        // listener is set, the tap only closes the dialog.
        tvSure.setOnClickListener(view -> {
            dismiss();
            if (onDiscountExpireListener != null)
                onDiscountExpireListener.onDiscountExpireClick();
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_discount_expire;
    }

    public interface OnDiscountExpireListener {
        void onDiscountExpireClick();
    }

    public void setOnDiscountExpireListener(OnDiscountExpireListener onDiscountExpireListener) {
        this.onDiscountExpireListener = onDiscountExpireListener;
    }
}
