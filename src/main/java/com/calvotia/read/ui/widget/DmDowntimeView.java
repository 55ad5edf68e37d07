/*
 * Shows a countdown by inflating a layout with day, hour, minute and second text views and adding
 * it as a child. setTime writes the hour, minute and second strings into those views; the day
 * argument and day view are left as they are. No timer runs here, so the caller must call setTime
 * on each tick.
 */
package com.calvotia.read.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvotia.read.R;

/**
 * 倒计时 组件（只显示时、分、秒）
 */
public class DmDowntimeView extends LinearLayout {
    /**
     * Kept so that initView can inflate the layout with it.
     */
    private Context context;
    private TextView tvDay;
    private TextView tvHour;
    private TextView tvMine;
    private TextView tvSeconds;


    public DmDowntimeView(Context context) {
        // Chains to the three-argument constructor, so initView runs exactly once whichever
        // constructor is used.
        this(context, null);
    }

    public DmDowntimeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DmDowntimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflated with no parent, so the layout root's own layout params are ignored. The view is
        // then added with default params as the child of this LinearLayout.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dm_downtime, null);
        // Each lookup needs the id to exist in the layout; a missing id leaves the field null, and
        // the matching setText in setTime would then throw.
        tvDay = view.findViewById(R.id.tvDay);
        tvHour = view.findViewById(R.id.tvHour);
        tvMine = view.findViewById(R.id.tvMine);
        tvSeconds = view.findViewById(R.id.tvSeconds);
        addView(view);
    }

    /**
     * Strings are shown exactly as given, with no padding, so a caller wanting "05" must format
     * it. Call from the main thread, as with any TextView update.
     */
    public void setTime(String day, String hour, String minutes, String seconds) {
        tvHour.setText(hour);
        tvMine.setText(minutes);
        tvSeconds.setText(seconds);
    }
}
