package com.calvotia.read.ui.activity;

import java.io.File;
import java.util.HashMap;

import upload.UploadCallback;
import upload.UploadPresenter;

public final class ProfileAvatarUploader {
    public final int type;
    public final ProfileActivity activity;

    public ProfileAvatarUploader(ProfileActivity profileActivity, int i) {
        this.type = i;
        this.activity = profileActivity;
    }

    public void runAction() {
        switch (type) {
            case 1:
                com.ypx.imagepicker.a_2.b(this.activity, "", false, new ProfileImagePickListener(this.activity));
                return;
            default:
                this.activity.selectImage();
                return;
        }
    }

    public void uploadAvatar(File avatar) {
        if (!activity.isDestroyed()) {
            File[] files = {avatar};
            String[] names = {"image"};
            HashMap params = androidx.datastore.preferences.protobuf.i_2.s("type", "avatar");
            UploadPresenter presenter = activity.uploadPresenter;
            presenter.model.uploadFiles(files, names, params, new UploadCallback(presenter));
            ((com.bumptech.glide.j) com.bumptech.glide.d_2.d(activity.ivUserHead)
                    .o(avatar.getAbsolutePath())
                    .f()).O(activity.ivUserHead);
        }
    }
}
