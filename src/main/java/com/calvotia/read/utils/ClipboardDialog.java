/*
 * Builds the dialog that asks whether to open clipboard content, wiring its two buttons to
 * DialogClickListener with action 0 for tv_no and 1 for tv_go.
 */
package com.calvotia.read.utils;

import android.graphics.Paint;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import app.dialog.BaseDialog;

import com.calvotia.read.MainActivity;
import com.calvotia.read.R;

public final class ClipboardDialog extends BaseDialog {
    public final MainActivity activity;
    public final ClipboardHelper manager;

    /**
     * hostActivity goes to BaseDialog; activity is kept for strings here and for the listener,
     * which passes it back to ClipboardHelper.showClipboardDialog.
     */
    public ClipboardDialog(ClipboardHelper manager, MainActivity hostActivity, MainActivity activity) {
        super(hostActivity, 17, 0.8f);
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_clipboard;
    }

    @Override
    public final void initViews() {
        TextView tvDesc = (TextView) rootView.findViewById(R.id.tv_desc);
        tvDesc.setText(activity.getString(R.string.do_you_want_to_open));
        // Makes a long description scroll inside the TextView instead of being cut off.
        tvDesc.setMovementMethod(ScrollingMovementMethod.getInstance());

        TextView tvNo = (TextView) rootView.findViewById(R.id.tv_no);
        tvNo.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvNo.getPaint().setAntiAlias(true);
        tvNo.setOnClickListener(new DialogClickListener(this, 0));

        rootView.findViewById(R.id.tv_go)
                .setOnClickListener(new DialogClickListener(this, 1));
    }
}
