/*
 * Drives the profile avatar flow: runAction opens the camera when type is 1 and otherwise calls
 * pickImages on ProfileActivity; uploadAvatar sends a chosen file through the activity's
 * uploadPresenter and shows it in ivUserHead.
 */
package com.calvotia.read.ui.activity;

import java.io.File;
import java.util.HashMap;

import com.ypx.imagepicker.ImagePicker;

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
                ImagePicker.takePhoto(this.activity, "", false, new ProfileImagePickListener(this.activity));
                return;
            default:
                this.activity.pickImages();
                return;
        }
    }

    public void uploadAvatar(File avatar) {
        // Nothing is uploaded or drawn once the activity is destroyed.
        if (!activity.isDestroyed()) {
            File[] files = {avatar};
            String[] names = {"image"};
            HashMap<String, String> params = new HashMap<>();
            params.put("type", "avatar");
            activity.uploadPresenter.uploadImages(files, names, params);
            // The image is shown from its local path, circle-cropped, right after uploadImages
            // returns.
            com.bumptech.glide.Glide.with(activity.ivUserHead)
                    .load(avatar.getAbsolutePath())
                    .circleCrop().into(activity.ivUserHead);
        }
    }
}
