/*
 * Shows a day, hour, minute and second countdown. The constructors inflate a layout that holds the
 * text views and add it as a child; setTime then copies four strings, already formatted by the
 * caller, into the views. No timer runs here, so the caller drives every update.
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
 * 倒计时 组件（天、时、分、秒）
 */
public class DowntimeView extends LinearLayout {
    private Context context;
    private TextView tvDes;
    private TextView tvDay;
    private TextView tvHour;
    private TextView tvMine;
    private TextView tvSeconds;


    public DowntimeView(Context context) {
        this(context, null);
    }

    public DowntimeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors chain here, so initView runs exactly once whichever constructor is
     * used.
     */
    public DowntimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflated with no parent, so the layout root's own layout params are ignored. The view is
        // then added with default params as the child of this LinearLayout.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_downtime, null);
        tvDes = view.findViewById(R.id.tvDes);
        // Each lookup needs the id to exist in the layout; a missing id leaves the field null, and
        // setTime would then throw on it.
        tvDay = view.findViewById(R.id.tvDay);
        tvHour = view.findViewById(R.id.tvHour);
        tvMine = view.findViewById(R.id.tvMine);
        tvSeconds = view.findViewById(R.id.tvSeconds);
        addView(view);
    }

    /**
     * Values are shown exactly as passed, for example "02", "07", "45", "09", with no padding or
     * checks. Call it from the main thread on each tick.
     */
    public void setTime(String day, String hour, String minutes, String seconds) {
        tvDay.setText(day);
        tvHour.setText(hour);
        tvMine.setText(minutes);
        tvSeconds.setText(seconds);
    }
}
