// Stand-in for YImagePicker (not served), handing on to the system picker; only the members this app calls.
package com.ypx.imagepicker;

import android.app.Activity;
import android.content.Intent;
import com.ypx.imagepicker.activity.multi.MultiImagePickerActivity;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.bean.selectconfig.MultiSelectConfig;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.ypx.imagepicker.presenter.IPickerPresenter;
import java.util.ArrayList;
import java.util.Set;

public class ImagePicker {
    public static final String INTENT_KEY_PICKER_RESULT = "pickerResult";
    public static final int REQ_PICKER_RESULT_CODE = 1433;

    /** The camera's picture, saved in the cache, comes back as the one picked item. */
    public static void takePhoto(Activity activity, String imageName, boolean isCopyInDCIM, OnImagePickCompleteListener listener) {
        // The image name and the DCIM flag are not used here; in YImagePicker they name the photo
        // and copy it into DCIM.
        MultiImagePickerActivity.pending = listener;
        activity.startActivity(new Intent(activity, MultiImagePickerActivity.class).putExtra("takePhoto", true));
    }

    public static Builder withMulti(IPickerPresenter presenter) {
        // The presenter is dropped here, while YImagePicker uses it to load thumbnails and show
        // tips.
        return new Builder();
    }

    /** Only the count and the MIME types reach the system picker. */
    public static class Builder {
        private final MultiSelectConfig config = new MultiSelectConfig();

        public Builder setMaxCount(int n) { config.setMaxCount(n); return this; }
        public Builder setColumnCount(int n) { return this; }
        public Builder setOriginal(boolean b) { return this; }
        public Builder mimeTypes(Set<MimeType> types) { config.setMimeTypes(types); return this; }
        public Builder setSelectMode(int mode) { return this; }
        public Builder setDefaultOriginal(boolean b) { return this; }
        public Builder setPreviewVideo(boolean b) { return this; }
        public Builder showCamera(boolean b) { return this; }
        public Builder showCameraOnlyInAllMediaSet(boolean b) { return this; }
        public Builder setPreview(boolean b) { return this; }
        public Builder setVideoSinglePick(boolean b) { return this; }
        public Builder setSinglePickWithAutoComplete(boolean b) { return this; }
        public Builder setSinglePickImageOrVideoType(boolean b) { return this; }
        public Builder setMaxVideoDuration(long ms) { return this; }
        public Builder setMinVideoDuration(long ms) { return this; }
        public Builder setSingleCropCutNeedTop(boolean b) { return this; }
        public Builder setLastImageList(ArrayList<ImageItem> list) { return this; }
        public Builder setShieldList(ArrayList<ImageItem> list) { return this; }

        public void pick(Activity activity, OnImagePickCompleteListener listener) {
            MultiImagePickerActivity.pending = listener;
            activity.startActivity(new Intent(activity, MultiImagePickerActivity.class).putExtra("MultiSelectConfig", config));
        }
    }
}
