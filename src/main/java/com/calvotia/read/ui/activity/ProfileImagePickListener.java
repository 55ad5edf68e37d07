/*
 * Picker completion listener that passes the first picked item's path to the activity's cropImage,
 * the same logic as the anonymous listener in pickImages. A null or empty result does nothing.
 */
package com.calvotia.read.ui.activity;

import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;

import java.io.Serializable;
import java.util.ArrayList;

public final class ProfileImagePickListener implements OnImagePickCompleteListener, Serializable {
    public final ProfileActivity activity;

    public ProfileImagePickListener(ProfileActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onImagePickComplete(ArrayList<ImageItem> items) {
        if (items != null && items.size() > 0) {
            String path = items.get(0).getPath();
            activity.cropImage(path);
        }
    }
}
