/*
 * Receives the image picker's completion callback and passes the path of the first picked image to
 * the profile activity's cropImage step.
 */
package com.calvotia.read.ui.activity;

import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;

import java.io.Serializable;
import java.util.ArrayList;

public final class AvatarPickListener implements OnImagePickCompleteListener, Serializable {
    public final ProfileActivity activity;

    public AvatarPickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onImagePickComplete(ArrayList<ImageItem> items) {
        int defaultQuality = ProfileActivity.defaultRequestCode;
        // A null or empty list leaves the activity untouched; when several images arrive, only the
        // first one is cropped.
        if (items != null && items.size() > 0) {
            // the selected photo path
            String path = items.get(0).getPath();
            activity.cropImage(path);
        }
    }
}
