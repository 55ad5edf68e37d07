/*
 * Dialog that lets the user pick a birth year, month and day from three non-cyclic wheels.
 * onBindView fills the lists, binds them to wheel adapters and starts all three wheels at index 0.
 * DatePickerWheelListener then writes each pick into selectedYear, selectedMonth and selectedDay,
 * calling updateDays so that the day list matches the chosen year and month.
 * DatePickerButtonListener reads those three fields on confirm. A wheel index is used directly as
 * a list index, so each list must stay in the order its wheel shows.
 */
package com.calvotia.read.ui.dialog;

import android.widget.TextView;

import com.contrarywind.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.calvotia.read.R;
import com.calvotia.read.ui.activity.ProfileActivity;

import java.util.ArrayList;
import java.util.Calendar;

import com.calvotia.common.view.weigit.CustomDialog;
import app.util.DateUtils;

public final class BirthdayPickerDialog extends CustomDialog {
    public ProfileActivity activity;
    public WheelView dayWheel;
    public ArrayWheelAdapter dayAdapter;
    public WheelView monthWheel;
    public ArrayWheelAdapter monthAdapter;
    public WheelView yearWheel;
    /**
     * Year strings from the current year downward, newest first; index 0 is the current year.
     */
    public final ArrayList years = new ArrayList();
    /**
     * Day strings from "1" to the last day of the selected month, cleared and refilled in place by
     * updateDays.
     */
    public final ArrayList days = new ArrayList();
    /**
     * Month numbers "1" to "12", where index i holds month i+1. The month wheel shows monthNames,
     * but its listener parses this list.
     */
    public final ArrayList months = new ArrayList();
    /**
     * English month names shown on the month wheel, in the same order as months so the indexes
     * line up.
     */
    public final ArrayList monthNames = new ArrayList();
    /**
     * Selections are kept as plain numbers, and selectedMonth is 1-based, unlike Calendar's
     * 0-based month field.
     */
    public int selectedYear;
    public int selectedMonth;
    public int selectedDay;
    public TextView cancelButton;
    public TextView confirmButton;

    public BirthdayPickerDialog(ProfileActivity context) {
        super(context, 1.0f, 0f, 80);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.layout_date_picker;
    }

    @Override
    public final void onBindView() {
        this.dayWheel = (WheelView) this.findViewById(R.id.wheelview_day);
        this.monthWheel = (WheelView) this.findViewById(R.id.wheelview_month);
        this.yearWheel = (WheelView) this.findViewById(R.id.wheelview_year);
        this.cancelButton = (TextView) this.findViewById(R.id.tv_dialog_negative);
        this.confirmButton = (TextView) this.findViewById(R.id.tv_dialog_positive);
        this.dayWheel.setCyclic(false);
        this.monthWheel.setCyclic(false);
        this.yearWheel.setCyclic(false);
        for (int month = 1; month <= 12; month++) {
            this.months.add("" + month);
        }
        // The current year comes from formatting the clock with pattern yyyy and parsing the text.
        // The loop stops above 1950, so the oldest year offered is 1951.
        int iParseInt = Integer.parseInt(DateUtils.formatTimestamp(System.currentTimeMillis(), "yyyy"));
        for (int year = iParseInt; year > 1950; year--) {
            this.years.add("" + year);
        }
        ArrayList arrayList = this.monthNames;
        arrayList.add("January");
        arrayList.add("February");
        arrayList.add("March");
        arrayList.add("April");
        arrayList.add("May");
        arrayList.add("June");
        arrayList.add("July");
        arrayList.add("August");
        arrayList.add("September");
        arrayList.add("October");
        arrayList.add("November");
        arrayList.add("December");
        // Days start as those of January of the current year (31 entries), which matches index 0
        // on the year and month wheels. selectedDay is still 0 here, so no clamping happens.
        updateDays(iParseInt, 1);
        ArrayWheelAdapter arrayWheelAdapter = new ArrayWheelAdapter(this.years);
        this.monthAdapter = new ArrayWheelAdapter(arrayList);
        ArrayWheelAdapter arrayWheelAdapter2 = new ArrayWheelAdapter(this.days);
        this.dayAdapter = arrayWheelAdapter2;
        this.yearWheel.setAdapter(arrayWheelAdapter);
        this.monthWheel.setAdapter(this.monthAdapter);
        this.dayWheel.setAdapter(arrayWheelAdapter2);
        // All wheels start at their first entry, and the selected fields are read from that same
        // index 0, so they agree with what is shown.
        this.yearWheel.setCurrentItem(0);
        this.monthWheel.setCurrentItem(0);
        this.dayWheel.setCurrentItem(0);
        this.selectedYear = Integer.parseInt((String) this.years.get(0));
        this.selectedMonth = Integer.parseInt((String) this.months.get(0));
        this.selectedDay = Integer.parseInt((String) this.days.get(0));
        // The int given to each wheel listener picks its wheel: 0 is year, 1 is month and 2 is
        // day. For the buttons, 0 is cancel and 1 is confirm.
        this.yearWheel.setOnItemSelectedListener(new DatePickerWheelListener(this, 0));
        this.monthWheel.setOnItemSelectedListener(new DatePickerWheelListener(this, 1));
        this.dayWheel.setOnItemSelectedListener(new DatePickerWheelListener(this, 2));
        this.cancelButton.setOnClickListener(new DatePickerButtonListener(this, 0));
        this.confirmButton.setOnClickListener(new DatePickerButtonListener(this, 1));
    }

    /**
     * Rebuilds days for the given year and 1-based month, and clamps selectedDay when the new
     * month is shorter. Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH.
     */
    public final void updateDays(int year, int month) {
        ArrayList arrayList = this.days;
        arrayList.clear();
        Calendar calendar = Calendar.getInstance();
        calendar.set(1, year);
        calendar.set(2, month - 1);
        // Setting day 1 before the month arithmetic keeps today's day of month from rolling the
        // date into a later month. For example, the 31st combined with month 2 would otherwise
        // land in March.
        calendar.set(5, 1);
        // Day 0 of the following month is the last day of the given month
        calendar.add(2, 1);
        calendar.set(5, 0);
        // Example: for month 2 of a leap year the calendar moves to March 1, and day 0 then gives
        // February 29, so dayCount is 29.
        int dayCount = calendar.get(5);
        for (int day = 1; day <= dayCount; day++) {
            arrayList.add("" + day);
        }
        // Example: with selectedDay 31, a switch to a 30-day month sets selectedDay to 30 and
        // moves the day wheel to index 29.
        if (this.selectedDay > dayCount) {
            this.selectedDay = dayCount;
            this.dayWheel.setCurrentItem(dayCount - 1);
        }
    }
}
