/*
 * Butter Knife binding for ProfileActivity. The constructor finds each view by resource id, casts
 * it into the activity's fields, and attaches ProfileClickListener instances indexed 0, 1 and 2 to
 * the avatar, birthday and save views. findRequiredView throws when a view is missing. unbind does
 * nothing, so the listeners and references stay in place.
 */
package com.calvotia.read.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;
import butterknife.Unbinder;

public class ProfileActivity_ViewBinding implements Unbinder {
    public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
        View view;
        view  = Utils.findRequiredView(source, 2131362425, "field 'ivUserHead' and method 'onClick'");
        target.ivUserHead = Utils.castView(view, 2131362425, "field 'ivUserHead'", ImageView.class);
        this.headView = view;
        view.setOnClickListener(new ProfileClickListener(target, 0));
        target.etNickname = Utils.castView(Utils.findRequiredView(source, 2131362144, "field 'etNickname'"), 2131362144, "field 'etNickname'", EditText.class);
        view = Utils.findRequiredView(source, 2131363184, "field 'tvBirthday' and method 'onClick'");
        target.tvBirthday = Utils.castView(view, 2131363184, "field 'tvBirthday'", TextView.class);
        this.birthdayView = view;
        view.setOnClickListener(new ProfileClickListener(target, 1));
        target.etEmail = Utils.castView(Utils.findRequiredView(source, 2131362142, "field 'etEmail'"), 2131362142, "field 'etEmail'", EditText.class);
        // The save view gets a click listener but no activity field.
        view = Utils.findRequiredView(source, 2131363315, "method 'onClick'");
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
