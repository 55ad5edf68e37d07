package com.calvotia.read.ui.activity;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

/**
 * Result of the system photo picker: the picked image goes to the crop step; no pick (null) is
 * ignored.
 */
public final class ProfileResultCallback implements ActivityResultCallback<Uri> {
    public final ProfileActivity activity;

    public ProfileResultCallback(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Uri uri) {
        if (uri != null) {
            activity.cropImage(uri.toString());
        }
    }
}
