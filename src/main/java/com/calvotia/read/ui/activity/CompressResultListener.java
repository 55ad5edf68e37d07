/*
 * Passes a ProfileActivity avatar's compression result on; type is not read here and only travels
 * with the file into ProfileAvatarUploader.
 */
package com.calvotia.read.ui.activity;

import com.evmelio.imgcompress.OnCompressListener;

import java.io.File;

/**
 * The compressed avatar is uploaded; a failed compression only hides the progress dialog.
 */
public final class CompressResultListener implements OnCompressListener {
    public final ProfileActivity activity;
    public final int type;

    public CompressResultListener(ProfileActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(File file) {
        new ProfileAvatarUploader(activity, type).uploadAvatar(file);
    }

    @Override
    public void onError(Throwable e) {
        // On failure no upload starts and no message is shown; the dialog is only hidden.
        activity.hideProgressDialog();
    }
}
