/*
 * Holds the item view for one image set row; ImageSetAdapter assigns pickerView after
 * construction, so it is null until then.
 */
package picker;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import itemviews.ImageSetItemView;

//图片集视图持有者（ViewHolder）
public final class ImageSetViewHolder extends RecyclerView.ViewHolder {
    //图片集视图，包含显示图片集相关信息的 UI 组件
    public ImageSetItemView pickerView;

    //构造函数，初始化 ViewHolder
    public ImageSetViewHolder(View view) {
        super(view);  // 调用父类的构造函数
    }
}
