/*
 * Holds the ShowTypeImageView that ImageAdapter builds in code, which serves as both the row's
 * item view and the view it binds.
 */
package picker;

import androidx.recyclerview.widget.RecyclerView;

import com.ypx.imagepicker.widget.ShowTypeImageView;

public final class ImageViewHolder extends RecyclerView.ViewHolder {
    // 显示图片的 ImageView
    public final ShowTypeImageView imageView;

    // 构造函数：初始化 imageView
    public ImageViewHolder(ShowTypeImageView view) {
        super(view);
        imageView = view; // 将传入的 ShowTypeImageView 赋值给成员变量
    }
}
