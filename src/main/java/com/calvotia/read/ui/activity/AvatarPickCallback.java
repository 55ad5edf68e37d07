/*
 * Receives the Uri picked for a profile avatar and passes its string form to
 * ProfileActivity.cropImage.
 */
package com.calvotia.read.ui.activity;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import android.app.Activity;

public final class AvatarPickCallback implements ActivityResultCallback {
    public final Activity activity;

    public AvatarPickCallback(Activity activity) {
        this.activity = activity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object obj) {
        ProfileActivity profileActivity = (ProfileActivity) this.activity;
        Uri uri = (Uri) obj;
        // A null result, such as a cancelled pick, ends here without cropping; the cast above
        // still requires a ProfileActivity.
        if (uri == null) {
            return;
        }
        profileActivity.cropImage(uri.toString());
    }
}
