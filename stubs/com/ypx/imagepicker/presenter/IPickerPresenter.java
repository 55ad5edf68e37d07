// Stand-in for YImagePicker (not served), handing on to the system picker; only the members this app calls.
package com.ypx.imagepicker.presenter;

import android.content.Context;
import android.view.View;
import com.ypx.imagepicker.bean.ImageItem;
import java.io.Serializable;

public interface IPickerPresenter extends Serializable {
    void displayImage(View view, ImageItem item, int size, boolean fromThumbnail);

    void tip(Context context, String msg);
}
