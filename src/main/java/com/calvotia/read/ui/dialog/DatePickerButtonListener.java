/*
 * Handles the birthday dialog's two buttons by kind. Kind 0 (cancel) only dismisses. Any other
 * kind (confirm) dismisses and passes the selected year, month and day to the profile activity as
 * strings.
 */
package com.calvotia.read.ui.dialog;

import android.view.View;


import com.calvotia.read.ui.activity.ProfileActivity;

public final class DatePickerButtonListener implements View.OnClickListener {
    public final int kind;
    public final BirthdayPickerDialog dialog;

    public DatePickerButtonListener(BirthdayPickerDialog birthdayPickerDialog, int kind) {
        this.kind = kind;
        this.dialog = birthdayPickerDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.dialog.dismiss();
                return;
            default:
                BirthdayPickerDialog birthdayPickerDialog = this.dialog;
                birthdayPickerDialog.dismiss();
                // Nothing is delivered when the dialog has no activity set; the dialog is still
                // dismissed.
                ProfileActivity profileActivity = birthdayPickerDialog.activity;
                if (profileActivity != null) {
                    StringBuilder sb = new StringBuilder();
                    // The year is passed as it is, while month and day are zero-padded to two
                    // digits: month 3 becomes "03", and day 12 stays "12".
                    profileActivity.setBirthday(sb.append(birthdayPickerDialog.selectedYear).toString(), (birthdayPickerDialog.selectedMonth < 10 ? new StringBuilder("0") : new StringBuilder("")).append(birthdayPickerDialog.selectedMonth).toString(), birthdayPickerDialog.selectedDay < 10 ? "0" + birthdayPickerDialog.selectedDay : "" + birthdayPickerDialog.selectedDay);
                    return;
                }
                return;
        }
    }
}
