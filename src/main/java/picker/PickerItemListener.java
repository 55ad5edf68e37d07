/*
 * Receives image grid clicks; the adapter's activityCallback is cast to this type.
 */
package picker;

import com.ypx.imagepicker.bean.ImageItem;

public interface PickerItemListener {
    // 点击选择框时的回调
    void onImageClick(ImageItem item, int position);

    // 点击图片时的回调
    void onImageSelect(int position, int isSelected, ImageItem item);

}
