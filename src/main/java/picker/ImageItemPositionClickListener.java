/*
 * Handles a tap on a whole image cell by clearing pendingClick and passing row, column and item to
 * activityCallback's onImageSelect.
 */
package picker;

import android.view.View;

import com.ypx.imagepicker.bean.ImageItem;

public final class ImageItemPositionClickListener implements View.OnClickListener {
    public final ImagePickerAdapter adapter;
    //适配器，用于管理图片选择的状态和操作
    public final ImageItem item;
    //当前点击的图片项，表示用户点击的图片
    public final int column;
    //选择状态检查得到的值
    public final int row;
    //该项在适配器中的位置

    public ImageItemPositionClickListener(ImagePickerAdapter adapter, ImageItem item, int row, int column) {
        this.adapter = adapter;
        this.item = item;
        this.row = row;
        this.column = column;
    }

    public final void onClick(View view) {
        // ImagePickerAdapter fills row with the adapter position and column with the disable code;
        // a null callback ignores the click.
        com.ypx.imagepicker.activity.a_2 activity = adapter.activityCallback;
        if (activity != null) {
            adapter.pendingClick = false;
            ((PickerItemListener) activity).onImageSelect(row, column, item);
        }
    }
}
