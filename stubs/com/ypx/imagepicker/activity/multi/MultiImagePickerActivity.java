// Stand-in for YImagePicker (not served), handing on to the system picker; only the members this app calls.
package com.ypx.imagepicker.activity.multi;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.bean.PickerError;
import com.ypx.imagepicker.bean.selectconfig.BaseSelectConfig;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.ypx.imagepicker.data.OnImagePickCompleteListener2;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/** Opens the system picker for the configured MIME types (or the camera) and hands back the picked items as ImageItems (their path is the content URI, or the saved photo). */
public class MultiImagePickerActivity extends Activity {
    /** The listener of a pick started through ImagePicker's builder. */
    public static OnImagePickCompleteListener pending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) return;
        if (getIntent().getBooleanExtra("takePhoto", false)) {
            // No EXTRA_OUTPUT is given, so the camera returns only a small thumbnail in the "data"
            // extra, and that thumbnail is what gets saved below; YImagePicker keeps the full-size
            // photo.
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 1);
            return;
        }
        BaseSelectConfig config = (BaseSelectConfig) getIntent().getSerializableExtra("MultiSelectConfig");
        ArrayList<String> mimes = new ArrayList<>();
        if (config != null) for (MimeType type : config.getMimeTypes()) mimes.add(type.getMimeTypeName());
        // Only single or multiple choice is passed on, and the system picker does not cap the
        // count, so more items than maxCount can come back, where YImagePicker stops at it.
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_MIME_TYPES, mimes.toArray(new String[0]))
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, config != null && config.getMaxCount() > 1);
        startActivityForResult(pick, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        ArrayList<ImageItem> items = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) for (int i = 0; i < clip.getItemCount(); i++) items.add(ImageItem.withPath(this, clip.getItemAt(i).getUri().toString()));
            else if (data.getData() != null) items.add(ImageItem.withPath(this, data.getData().toString()));
            else if (data.getParcelableExtra("data") instanceof Bitmap) {
                File photo = new File(getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
                try (FileOutputStream os = new FileOutputStream(photo)) {
                    ((Bitmap) data.getParcelableExtra("data")).compress(Bitmap.CompressFormat.JPEG, 90, os);
                    items.add(ImageItem.withPath(this, photo.getAbsolutePath()));
                } catch (IOException ignored) {
                }
            }
        }
        OnImagePickCompleteListener listener = pending;
        pending = null;
        if (items.isEmpty()) {
            setResult(PickerError.CANCEL.getCode());
            if (listener instanceof OnImagePickCompleteListener2) ((OnImagePickCompleteListener2) listener).onPickFailed(PickerError.CANCEL);
        } else {
            setResult(ImagePicker.REQ_PICKER_RESULT_CODE, new Intent().putExtra(ImagePicker.INTENT_KEY_PICKER_RESULT, items));
            if (listener != null) listener.onImagePickComplete(items);
        }
        finish();
    }
}
