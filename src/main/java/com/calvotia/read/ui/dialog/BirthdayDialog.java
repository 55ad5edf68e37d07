/*
 * Bottom-sheet date picker with year, month and day wheels. initData fills the number lists, the
 * English month names and the first day list, and setData attaches adapters and selection
 * listeners. The confirm button passes the chosen date as strings to an optional listener.
 * Changing the year or month rebuilds the day list for that month and clamps the chosen day to
 * fit.
 */
package com.calvotia.read.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import app.util.DateUtils;
import com.calvotia.common.view.weigit.CustomDialog;
import com.calvotia.read.R;

import java.util.ArrayList;
import java.util.List;

public class BirthdayDialog extends CustomDialog {

    private final Context context;
    private TextView tvCancel, tvSure;

    private WheelView wlDay, wlMonth, wlYear;
    private final List<String> years = new ArrayList<>();
    private final List<String> days = new ArrayList<>();
    private final List<String> months = new ArrayList<>();
    /**
     * Labels for the month wheel; a selected index is read back through the numeric months list at
     * the same position.
     */
    private final List<String> months_en = new ArrayList<>();

    /**
     * The chosen values are plain numbers, with the month from 1 to 12, and they stay 0 until
     * setData reads the first entries.
     */
    private int selectDay, selectMonth, selectYear;

    private ArrayWheelAdapter dayAdapter, monthAdapter, yearAdapter;

    private OnBirthdayListener onBirthdayListener;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_birthday;
    }

    public BirthdayDialog(Context context) {
        super(context, 1f, 0f, Gravity.BOTTOM);
        this.context = context;
    }

    @Override
    protected void onBindView() {
        wlDay = getView(R.id.wlDay);
        wlMonth = getView(R.id.wlMonth);
        wlYear = getView(R.id.wlYear);
        tvCancel = getView(R.id.tvCancel);
        tvSure = getView(R.id.tvSure);
        wlDay.setCyclic(false);
        wlMonth.setCyclic(false);
        wlYear.setCyclic(false);

        // initData must run first because setData reads entry 0 of each list.
        initData();
        setData();

        tvCancel.setOnClickListener(v -> dismiss());
        tvSure.setOnClickListener(v -> {
            dismiss();
            // Month and day are zero-padded to two digits, so month 3 and day 7 give "03" and
            // "07", while the year is sent unpadded; the dialog is dismissed before the listener
            // runs.
            if (onBirthdayListener != null)
                onBirthdayListener.onDoneClick(selectYear + "", (selectMonth < 10 ? "0" + selectMonth : selectMonth + ""), (selectDay < 10 ? "0" + selectDay : selectDay + ""));
        });
    }

    private void setData() {

        yearAdapter = new ArrayWheelAdapter(years);
        monthAdapter = new ArrayWheelAdapter(months_en);
        dayAdapter = new ArrayWheelAdapter(days);

        wlYear.setAdapter(yearAdapter);
        wlMonth.setAdapter(monthAdapter);
        wlDay.setAdapter(dayAdapter);


        wlYear.setCurrentItem(0);
        wlMonth.setCurrentItem(0);
        wlDay.setCurrentItem(0);

        // Index 0 is the current year, month 1 and day 1, matching the wheels just set to item 0.
        selectYear = Integer.parseInt(years.get(0));
        selectMonth = Integer.parseInt(months.get(0));
        selectDay = Integer.parseInt(days.get(0));

        wlYear.setOnItemSelectedListener(index -> {
            selectYear = Integer.parseInt(years.get(index));
            initDays(selectYear, selectMonth);
        });
        wlMonth.setOnItemSelectedListener(index -> {
            selectMonth = Integer.parseInt(months.get(index));
            initDays(selectYear, selectMonth);
        });
        wlDay.setOnItemSelectedListener(index -> selectDay = Integer.parseInt(days.get(index)));
    }

    private void initData() {
        for (int i = 1; i <= 12; i++) {
            months.add(i + "");
        }
        int year = Integer.parseInt(DateUtils.stampToDate(System.currentTimeMillis(), "yyyy"));
        // Years run from the current year down to 1951, newest first, because the loop stops
        // before reaching 1950.
        for (int i = year; i > 1950; i--) {
            years.add(i + "");
        }

        months_en.add("January");
        months_en.add("February");
        months_en.add("March");
        months_en.add("April");
        months_en.add("May");
        months_en.add("June");
        months_en.add("July");
        months_en.add("August");
        months_en.add("September");
        months_en.add("October");
        months_en.add("November");
        months_en.add("December");

        // The first day list is sized from the current year and January, which the month wheel starts at.
        initDays(year, 1);
    }

    /**
     * Refills the shared day list with the numbers 1 through the month's length. If the chosen day
     * no longer fits, for example day 31 when getMonthDay gives 30, selectDay becomes 30 and the
     * day wheel moves to index 29.
     */
    private void initDays(int year, int month) {
        days.clear();
        int monthDays = DateUtils.getMonthDay(year, month);
        for (int i = 1; i <= monthDays; i++) {
            days.add(i + "");
        }
        if (selectDay > monthDays) {
            selectDay = monthDays;
            wlDay.setCurrentItem(monthDays - 1);
        }
    }

    public void setOnBirthdayListener(OnBirthdayListener onBirthdayListener) {
        this.onBirthdayListener = onBirthdayListener;
    }

    public interface OnBirthdayListener {
        void onDoneClick(String year, String month, String day);
    }
}
