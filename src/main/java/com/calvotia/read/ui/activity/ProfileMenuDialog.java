package com.calvotia.read.ui.activity;

import android.widget.TextView;

import com.calvotia.read.R;

import uikit.BottomDialog;

public final class ProfileMenuDialog extends BottomDialog {
    public final ProfileActivity activity;

    public ProfileMenuDialog(ProfileActivity activity, ProfileActivity context) {
        super(context, 80, 0.95f);
        this.activity = activity;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_profile_menu;
    }

    @Override
    public final void initViews() {
        TextView btnBrowse = contentView.findViewById(R.id.btnBrowse);
        TextView btnCancel = contentView.findViewById(R.id.btnCancel);
        TextView btnCamera = contentView.findViewById(R.id.btnCamera);

        btnBrowse.setOnClickListener(new PermissionDialogClickListener(this, 0));
        btnCamera.setOnClickListener(new PermissionDialogClickListener(this, 1));
        btnCancel.setOnClickListener(new PermissionDialogClickListener(this, 2));
    }
}
