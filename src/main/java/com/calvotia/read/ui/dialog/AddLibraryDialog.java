/*
 * Centered confirmation dialog with a cancel button and a confirm button. Either button reports
 * the choice to an optional listener (false for cancel, true for confirm) and then closes the
 * dialog.
 */
package com.calvotia.read.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.calvotia.common.view.weigit.CustomDialog;
import com.calvotia.read.R;

public class AddLibraryDialog extends CustomDialog {

    private TextView tvCancel, tvSure;

    private OnAddResultListener onAddResultListener;

    public interface OnAddResultListener {
        void onResultClick(boolean isAdd);
    }

    public AddLibraryDialog(Context context) {
        super(context, 0.75f, 0f, Gravity.CENTER);
    }

    @Override
    protected void onBindView() {
        tvCancel = getView(R.id.tvCancel);
        tvSure = getView(R.id.tvSure);
        // The listener runs before dismiss, so it sees the choice while the dialog is still open;
        // with no listener set, the button only closes the dialog.
        tvCancel.setOnClickListener(v -> {
            if (onAddResultListener != null) onAddResultListener.onResultClick(false);
            dismiss();
        });
        tvSure.setOnClickListener(v -> {
            if (onAddResultListener != null) onAddResultListener.onResultClick(true);
            dismiss();
        });
    }

    public void showDialog(){
        show();
    }

    /**
     * Both setters return the dialog so that calls can be chained before showDialog.
     */
    public AddLibraryDialog setOnAddResultListener(OnAddResultListener onAddResultListener) {
        this.onAddResultListener = onAddResultListener;
        return this;
    }

    public AddLibraryDialog addCancelable(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_add_library;
    }
}
