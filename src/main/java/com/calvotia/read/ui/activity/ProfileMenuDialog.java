/*
 * Shows a dialog built from R.layout.dialog_profile_menu with browse, camera and cancel buttons,
 * each wired to a PermissionDialogClickListener that holds this dialog and a code.
 */
package com.calvotia.read.ui.activity;

import android.widget.TextView;

import com.calvotia.read.R;

import com.calvotia.common.view.weigit.CustomDialog;

public final class ProfileMenuDialog extends CustomDialog {
    public final ProfileActivity activity;

    public ProfileMenuDialog(ProfileActivity activity, ProfileActivity context) {
        // The context is handed to CustomDialog with 0.95f, 0f and 80; activity is kept in its own
        // field.
        super(context, 0.95f, 0f, 80);
        this.activity = activity;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_profile_menu;
    }

    @Override
    public final void onBindView() {
        TextView btnBrowse = findViewById(R.id.btnBrowse);
        TextView btnCancel = findViewById(R.id.btnCancel);
        TextView btnCamera = findViewById(R.id.btnCamera);

        // Codes differ per button: browse gets 2, camera 1 and cancel 0.
        btnBrowse.setOnClickListener(new PermissionDialogClickListener(this, 2));
        btnCamera.setOnClickListener(new PermissionDialogClickListener(this, 1));
        btnCancel.setOnClickListener(new PermissionDialogClickListener(this, 0));
    }
}
