/*
 * Performs the avatar actions of ProfileActivity. execute picks an image source by type: type 1
 * calls into the image picker library with an AvatarPickListener bound to the activity, and any
 * other type uses the activity's openImagePicker. uploadAvatar sends a chosen file to the server
 * through the activity's presenter and loads the same local file into the avatar view. It does
 * neither once the activity is destroyed.
 */
package com.calvotia.read.ui.activity;

import java.io.File;
import java.util.HashMap;

public final class ProfileActionHandler {
    public final int type;
    public final ProfileActivity activity;

    public ProfileActionHandler(ProfileActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    public void execute() {
        int defaultQuality = ProfileActivity.DEFAULT_QUALITY;
        ProfileActivity act = activity;
        switch (type) {
            case 1: {
                // modify Image
                com.ypx.imagepicker.a_2.b(act, "", false, new AvatarPickListener(act));
                break;
            }
            default: {
                act.openImagePicker();
                break;
            }
        }
    }

    public void uploadAvatar(File file) {
        ProfileActivity act = activity;
        if (act.isDestroyed()) {
            return;
        }
        int defaultQuality = ProfileActivity.DEFAULT_QUALITY;
        // Files and form field names are parallel arrays, so files[0] is uploaded under the name
        // image, and the map adds a type of avatar.
        File[] files = new File[]{file};
        String[] names = {"image"};
        HashMap map = com.appsflyer.internal.i_2.m("type", "avatar");
        presenters.ProfilePresenter profilePresenter = act.presenter;
        // send to server
        profilePresenter.repository.uploadFiles(files, names, map, new presenters.UploadCallback(profilePresenter));
        // update UI
        com.bumptech.glide.j requestBuilder = (com.bumptech.glide.j)
                com.bumptech.glide.d_2.d(act.ivUserHead)
                        .o(file.getAbsolutePath())
                        .f();
        // The local file is requested for display right after the upload starts, without waiting
        // for the upload callback.
        requestBuilder.S(act.ivUserHead);
    }
}
