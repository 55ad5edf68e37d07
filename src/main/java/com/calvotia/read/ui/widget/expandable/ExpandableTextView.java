package com.calvotia.read.ui.widget.expandable;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text shown in at most CONTRACTED_LINES lines, ellipsized, until tapped. Each tap switches
 * between the contracted and the expanded form and tells the listener the new status.
 */
public class ExpandableTextView extends AppCompatTextView {

    public interface OnExpandOrContractClickListener {
        void onClick(StatusType type);
    }

    private static final int CONTRACTED_LINES = 3;

    /** Colour of links in the text. */
    public int linkColor;
    private StatusType status = StatusType.STATUS_CONTRACT;
    private OnExpandOrContractClickListener expandOrContractClickListener;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linkColor = getLinkTextColors() != null ? getLinkTextColors().getDefaultColor() : getCurrentTextColor();
        setEllipsize(TextUtils.TruncateAt.END);
        setMaxLines(CONTRACTED_LINES);
        setOnClickListener(v -> {
            status = status == StatusType.STATUS_CONTRACT ? StatusType.STATUS_EXPAND : StatusType.STATUS_CONTRACT;
            setMaxLines(status == StatusType.STATUS_CONTRACT ? CONTRACTED_LINES : Integer.MAX_VALUE);
            if (expandOrContractClickListener != null) expandOrContractClickListener.onClick(status);
        });
    }

    public void setContent(String content) {
        setText(content);
    }

    /** True shows the contracted form (a tap expands it), false the whole text. */
    public void setNeedExpend(boolean needExpend) {
        status = needExpend ? StatusType.STATUS_CONTRACT : StatusType.STATUS_EXPAND;
        setMaxLines(needExpend ? CONTRACTED_LINES : Integer.MAX_VALUE);
    }

    public void setExpandOrContractClickListener(OnExpandOrContractClickListener listener) {
        expandOrContractClickListener = listener;
    }
}
