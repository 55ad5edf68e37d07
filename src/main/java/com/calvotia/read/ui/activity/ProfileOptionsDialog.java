package com.calvotia.read.ui.activity;

import android.widget.TextView;

public final class ProfileOptionsDialog extends dialogs.BaseDialog {
    public final ProfileActivity activity;

    public ProfileOptionsDialog(ProfileActivity activity, ProfileActivity activity2) {
        super(activity2, 80, 0.95f);
        this.activity = activity;
    }

    @Override
    public final int getLayoutId() {
        return 2131558585;
    }

    @Override
    public final void bindViews() {
        TextView tv = (TextView) rootView.findViewById(2131363310);
        TextView viewById = (TextView) rootView.findViewById(2131363430);
        ((TextView) rootView.findViewById(2131363311)).setOnClickListener(new ProfileOptionClickListener(this, 0));
        tv.setOnClickListener(new ProfileOptionClickListener(this, 1));
        viewById.setOnClickListener(new ProfileOptionClickListener(this, 2));
    }
}
