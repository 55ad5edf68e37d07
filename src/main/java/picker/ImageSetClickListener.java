/*
 * Forwards a tap on an image set row to the adapter's PositionClickListener, with the row position
 * captured at bind time.
 */
package picker;

import android.view.View;

import com.ypx.imagepicker.bean.ImageSet;

import java.util.ArrayList;

public final class ImageSetClickListener implements View.OnClickListener {
    // 所属的图片集适配器
    public final ImageSetAdapter adapter;
    // 被点击的图片集项的位置
    public final int position;
    /**
     * 构造函数，初始化适配器和位置
     * @param adapter 图片集适配器
     * @param position 图片集项的位置
     */
    public ImageSetClickListener(ImageSetAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The listener is read at click time, so one set after binding still receives taps; with
        // none set, the click is ignored.
        PositionClickListener listener = adapter.listener;
        if (listener != null) {
            // 获取该位置的图片集并触发点击回调
            ArrayList sets = adapter.sets;
            int position = this.position;
            ImageSet imageSet = (ImageSet) sets.get(position);
            listener.onPositionClick(position);
        }
    }
}
