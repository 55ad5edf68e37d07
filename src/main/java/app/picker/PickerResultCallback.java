/*
 * Reports a picker screen's result to the listener. A success code that arrives with the result
 * extra delivers the picked items; every other outcome is passed on as a failure carrying the
 * result code.
 */
package app.picker;

import android.content.Intent;

import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;

import java.util.ArrayList;

import transport.PickerTransport;

/**
 * Hands a picker screen's result to the pick listener: the picked items, else the result code as
 * the failure.
 */
public final class PickerResultCallback {
    public final OnImagePickCompleteListener listener;
    public final int kind;

    public PickerResultCallback(OnImagePickCompleteListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @SuppressWarnings("unchecked")
    public void onActivityResult(int resultCode, Intent data) {
        // All three checks must pass: a success code without an intent, or without the extra, is
        // still reported as a failure with that code.
        if (resultCode == ImagePicker.REQ_PICKER_RESULT_CODE && data != null
                && data.hasExtra(ImagePicker.INTENT_KEY_PICKER_RESULT)) {
            // The cast is unchecked; the extra must hold an ArrayList of ImageItem, or using an
            // element fails later.
            listener.onImagePickComplete((ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.INTENT_KEY_PICKER_RESULT));
        } else {
            PickerTransport.notifyFailure(listener, resultCode);
        }
    }
}
