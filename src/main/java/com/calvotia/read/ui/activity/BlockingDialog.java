package com.calvotia.read.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.calvotia.read.R;

/** Shown when a paid unlock is refused (codes 4014, 4017): the reader can only leave the screen. */
public final class BlockingDialog extends AlertDialog {

    public BlockingDialog(Context context, Activity activity, float widthRate) {
        super(context);
        setMessage(context.getString(R.string.reader3_unlock_refused));
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), (dialog, which) -> activity.finish());
        setOnShowListener(dialog -> getWindow().setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * widthRate), getWindow().getAttributes().height));
    }
}
