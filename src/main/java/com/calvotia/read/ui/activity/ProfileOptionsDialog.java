/*
 * Profile options dialog built on CustomDialog with the dialog_profile_options layout. When the
 * view is bound, each of its three option text views gets a ProfileOptionClickListener that holds
 * this dialog and an index.
 */
package com.calvotia.read.ui.activity;

import android.widget.TextView;

import com.calvotia.common.view.weigit.CustomDialog;
import com.calvotia.read.R;

public final class ProfileOptionsDialog extends CustomDialog {
    public final ProfileActivity activity;

    public ProfileOptionsDialog(ProfileActivity activity, ProfileActivity activity2) {
        // The dialog is built from the second activity argument with 0.95f, 0f and 80 passed to
        // CustomDialog, while the first argument is kept in the field.
        super(activity2, 0.95f, 0f, 80);
        this.activity = activity;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_profile_options;
    }

    @Override
    public final void onBindView() {
        TextView tv = (TextView) findViewById(R.id.profile_option_first);
        TextView viewById = (TextView) findViewById(R.id.profile_option_third);
        ((TextView) findViewById(R.id.profile_option_second)).setOnClickListener(new ProfileOptionClickListener(this, 0));
        tv.setOnClickListener(new ProfileOptionClickListener(this, 1));
        viewById.setOnClickListener(new ProfileOptionClickListener(this, 2));
    }
}
