/*
 * Handles a tap on an image cell's check box by clearing the adapter's pendingClick flag and
 * passing the item and stored code to activityCallback.
 */
package picker;

import android.view.View;

import com.ypx.imagepicker.bean.ImageItem;

public final class ImageItemClickListener implements View.OnClickListener {
    public final ImagePickerAdapter adapter;
    //适配器，用于管理图片选择的状态和操作
    public final ImageItem item;
    //当前点击的图片项，表示用户点击的图片
    public final int position;
    //选择状态检查得到的值，传给回调

    public ImageItemClickListener(ImagePickerAdapter adapter, ImageItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    public final void onClick(View view) {
        // A null callback drops the click; otherwise the callback must implement
        // PickerItemListener, or the cast throws.
        com.ypx.imagepicker.activity.a_2 activity = adapter.activityCallback;
        if (activity != null) {
            adapter.pendingClick = false;
            ((PickerItemListener) activity).onImageClick(item, position);
        }
    }
}
