/*
 * Reacts to a new pick on one wheel of the birthday dialog, chosen by kind: 0 is the year wheel, 1
 * the month wheel, and any other kind the day wheel. Each case parses the string at the picked
 * index from the matching list, because the wheel index and the list index are the same.
 */
package com.calvotia.read.ui.dialog;

import com.contrarywind.listener.OnItemSelectedListener;

public final class DatePickerWheelListener implements OnItemSelectedListener {
    public final int kind;
    public final BirthdayPickerDialog dialog;

    public DatePickerWheelListener(BirthdayPickerDialog birthdayPickerDialog, int kind) {
        this.kind = kind;
        this.dialog = birthdayPickerDialog;
    }

    @Override
    public final void onItemSelected(int index) {
        switch (this.kind) {
            case 0:
                BirthdayPickerDialog birthdayPickerDialog = this.dialog;
                // A new year rebuilds the day list for the current month, which changes the count
                // only for February in leap years.
                int iParseInt = Integer.parseInt((String) birthdayPickerDialog.years.get(index));
                birthdayPickerDialog.selectedYear = iParseInt;
                birthdayPickerDialog.updateDays(iParseInt, birthdayPickerDialog.selectedMonth);
                return;
            case 1:
                BirthdayPickerDialog birthdayPickerDialog2 = this.dialog;
                // The month wheel shows names, but this case reads the numeric months list, so
                // index 1 yields month 2 before the days are rebuilt.
                int iParseInt2 = Integer.parseInt((String) birthdayPickerDialog2.months.get(index));
                birthdayPickerDialog2.selectedMonth = iParseInt2;
                birthdayPickerDialog2.updateDays(birthdayPickerDialog2.selectedYear, iParseInt2);
                return;
            default:
                // A day pick only stores the number; no other wheel depends on it.
                this.dialog.selectedDay = Integer.parseInt((String) this.dialog.days.get(index));
                return;
        }
    }
}
