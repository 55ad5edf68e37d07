/*
 * Centered dialog with a single confirm button that closes the dialog and then calls an optional
 * listener.
 */
package com.calvotia.read.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.calvotia.common.view.weigit.CustomDialog;
import com.calvotia.read.R;

public class BookActionExpireDialog extends CustomDialog {

    private TextView tvSure;

    private OnFreeExpireListener onFreeExpireListener;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_free_expire;
    }

    public BookActionExpireDialog(Context context) {
        super(context, 0.8f, 0f, Gravity.CENTER);
    }

    @Override
    protected void onBindView() {
        tvSure = getView(R.id.tvSure);
        // Dismisses first and then notifies the listener, so the dialog is already closing when
        // onFreeExpireClick runs; with no listener set, the tap only closes it.
        tvSure.setOnClickListener(v->{
            dismiss();
            if (onFreeExpireListener != null) onFreeExpireListener.onFreeExpireClick();
        });
    }

    public void setOnFreeExpireListener(OnFreeExpireListener onFreeExpireListener) {
        this.onFreeExpireListener = onFreeExpireListener;
    }

    public interface OnFreeExpireListener{
        void onFreeExpireClick();
    }
}
