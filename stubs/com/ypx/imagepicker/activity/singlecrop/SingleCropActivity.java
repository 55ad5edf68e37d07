// Stand-in for YImagePicker (not served), handing on to the system picker; only the members this app calls.
package com.ypx.imagepicker.activity.singlecrop;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.PickerError;
import com.ypx.imagepicker.bean.selectconfig.CropConfig;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.ypx.imagepicker.data.OnImagePickCompleteListener2;
import com.ypx.imagepicker.presenter.IPickerPresenter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

/** No crop screen here: the largest centred part of the configured ratio is cut out and saved as a JPEG in the cache. */
public class SingleCropActivity extends Activity {
    /**
     * The crop runs at once on the calling thread, decoding the whole image into memory, and the
     * listener is called before this returns; YImagePicker answers only after its crop screen
     * closes.
     */
    public static void intentCrop(Activity activity, IPickerPresenter presenter, CropConfig config, ImageItem item, OnImagePickCompleteListener listener) {
        try (InputStream in = item.path.startsWith("content:") || item.path.startsWith("file:")
                ? activity.getContentResolver().openInputStream(Uri.parse(item.path)) : new java.io.FileInputStream(item.path)) {
            Bitmap src = BitmapFactory.decodeStream(in);
            int w = src.getWidth(), h = src.getHeight();
            int cw = Math.min(w, h * config.getCropRatioX() / config.getCropRatioY());
            int ch = cw * config.getCropRatioY() / config.getCropRatioX();
            Bitmap crop = Bitmap.createBitmap(src, (w - cw) / 2, (h - ch) / 2, cw, ch);
            File out = new File(activity.getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream os = new FileOutputStream(out)) {
                crop.compress(Bitmap.CompressFormat.JPEG, 90, os);
            }
            item.setCropUrl(out.getAbsolutePath());
            ArrayList<ImageItem> items = new ArrayList<>();
            items.add(item);
            listener.onImagePickComplete(items);
        } catch (Exception e) {
            if (listener instanceof OnImagePickCompleteListener2) ((OnImagePickCompleteListener2) listener).onPickFailed(PickerError.CANCEL);
        }
    }
}
