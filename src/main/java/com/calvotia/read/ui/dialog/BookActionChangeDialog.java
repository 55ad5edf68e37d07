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

public class BookActionChangeDialog extends CustomDialog {

    private TextView tvSure;

    private OnActionChangeListener onActionChangeListener;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_book_action_change;
    }

    public BookActionChangeDialog(Context context) {
        super(context, 0.8f, 0f, Gravity.CENTER);
    }

    @Override
    protected void onBindView() {
        tvSure = getView(R.id.tvSure);
        // Dismisses first and then notifies the listener, so the dialog is already closing when
        // onSureClick runs; with no listener set, the tap only closes it.
        tvSure.setOnClickListener(v->{
            dismiss();
            if (onActionChangeListener != null)onActionChangeListener.onSureClick();
        });
    }

    public void setOnActionChangeListener(OnActionChangeListener onActionChangeListener) {
        this.onActionChangeListener = onActionChangeListener;
    }

    public interface OnActionChangeListener{
        void onSureClick();
    }
}
