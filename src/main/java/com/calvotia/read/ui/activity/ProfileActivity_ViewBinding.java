package com.calvotia.read.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import binding.ButterKnifeFinder;
import butterknife.Unbinder;

/**
 * Finds each view by id and fails if a required one is missing. Clicks go to
 * ProfileActivity.onClick through ProfileClickListener with index 0 for the avatar, 1 for the
 * birthday and 2 for save.
 */
public class ProfileActivity_ViewBinding implements Unbinder {
    public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
        View view;
        view  = ButterKnifeFinder.findRequiredView(source, "field 'ivUserHead' and method 'onClick'", 2131362425);
        target.ivUserHead = ButterKnifeFinder.castView(view, 2131362425, "field 'ivUserHead'", ImageView.class);
        this.headView = view;
        view.setOnClickListener(new ProfileClickListener(target, 0));
        target.etNickname = ButterKnifeFinder.castView(ButterKnifeFinder.findRequiredView(source, "field 'etNickname'", 2131362144), 2131362144, "field 'etNickname'", EditText.class);
        view = ButterKnifeFinder.findRequiredView(source, "field 'tvBirthday' and method 'onClick'", 2131363184);
        target.tvBirthday = ButterKnifeFinder.castView(view, 2131363184, "field 'tvBirthday'", TextView.class);
        this.birthdayView = view;
        view.setOnClickListener(new ProfileClickListener(target, 1));
        target.etEmail = ButterKnifeFinder.castView(ButterKnifeFinder.findRequiredView(source, "field 'etEmail'", 2131362142), 2131362142, "field 'etEmail'", EditText.class);
        // The save view has no field in the activity. Only its click is bound.
        view = ButterKnifeFinder.findRequiredView(source, "method 'onClick'", 2131363315);
        this.saveView = view;
        view.setOnClickListener(new ProfileClickListener(target, 2));
    }

    @Override
    public void unbind() {
    }

    public final View headView;
    public final View birthdayView;
    public final View saveView;
}
