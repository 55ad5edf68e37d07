/*
 * Connects the image picker library to the app: Glide loads each item's path into the picker's
 * image views, and the picker's tips are shown as toasts.
 */
package com.calvotia.read.ui.adapter.picker;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.calvotia.read.utils.ThreadUtils;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.presenter.IPickerPresenter;

/**
 * The app's picker presenter: Glide shows the images and tips go out as toasts.
 */
public class CustomImgPickerPresenter implements IPickerPresenter {

    @Override
    public void displayImage(View view, ImageItem item, int size, boolean fromThumbnail) {
        // override(size) decodes the image at size by size pixels instead of full resolution. The
        // cast requires the picker to pass an ImageView.
        Glide.with(view).load(item.getPath()).override(size).into((ImageView) view);
    }

    @Override
    public void tip(Context context, String msg) {
        ThreadUtils.postToast(msg);
    }
}
