/*
 * Maps a numeric failure code to the matching PickerError and passes it to onPickFailed, but only
 * for listeners of the second listener interface; other listeners, and codes that match no error,
 * are ignored.
 */
package transport;

import com.ypx.imagepicker.bean.PickerError;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.ypx.imagepicker.data.OnImagePickCompleteListener2;

/**
 * Reports a picker failure code to listeners that take failures.
 */
public final class PickerTransport {
    public static void notifyFailure(OnImagePickCompleteListener listener, int code) {
        if (!(listener instanceof OnImagePickCompleteListener2)) {
            return;
        }
        for (PickerError error : PickerError.values()) {
            if (error.getCode() == code) {
                ((OnImagePickCompleteListener2) listener).onPickFailed(error);
                return;
            }
        }
    }
}
