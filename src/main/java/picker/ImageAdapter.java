/*
 * Adapts a list of ImageItem objects into fixed-size square thumbnails for a RecyclerView.
 * onCreateViewHolder builds each ShowTypeImageView in code and captures the parent's Context,
 * which dpToPx needs. onBindViewHolder marks the item equal to selectedItem, attaches a
 * DiscoverActionClickListener carrying the adapter and item, and hands image loading to the
 * presenter. A change to selectedItem shows only on rows that are bound again.
 */
package picker;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvotia.read.ui.discover.DiscoverActionClickListener;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.presenter.IPickerPresenter;
import com.ypx.imagepicker.widget.ShowTypeImageView;

import java.util.ArrayList;

import preview.PreviewAdapterContract;

public final class ImageAdapter extends RecyclerView.Adapter implements PreviewAdapterContract {
    public final ArrayList items;  // 数据列表
    public final IPickerPresenter presenter;  // 图片加载代理
    public Context context;  // 上下文
    public ImageItem selectedItem;  // 当前选中的项

    public ImageAdapter(ArrayList items, IPickerPresenter presenter) {
        this.items = items;
        this.presenter = presenter;
    }

    /**
     * 将 dp 单位转换为像素（px）
     */
    public final int dpToPx(float dp) {
        Context context = this.context;
        // Rounds to the nearest pixel by adding 0.5 before truncating, e.g. 15dp at density 1.5
        // gives 22.5 + 0.5 = 23; returns 0 until onCreateViewHolder has stored a Context.
        return context == null ? 0 : (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
    }

    @Override
    public int getItemCount() {
        return items.size();  // 返回列表项数量
    }

    // 绑定数据到 ViewHolder
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageViewHolder viewHolder = (ImageViewHolder) holder;  // 转换 ViewHolder 为 ImageViewHolder
        // The list is raw, so an element that is not an ImageItem throws ClassCastException here.
        ImageItem item = (ImageItem) items.get(position);  // 获取当前位置的 ImageItem

        // 检查是否选中当前项，设置样式
        boolean isSelected = selectedItem != null && selectedItem.equals(item);

        ShowTypeImageView imageView = viewHolder.imageView;  // 获取 ImageView
        int color = com.ypx.imagepicker.a_2.b;  // 获取颜色值
        imageView.c = isSelected;  // 设置选中状态
        imageView.i.setColor(color);  // 设置颜色
        imageView.invalidate();  // 刷新视图

        imageView.setTypeFromImage(item);  // 设置图片样式
        imageView.setOnClickListener(new DiscoverActionClickListener(2, this, item));  // 设置点击事件监听

        // 使用 presenter 加载图片
        presenter.displayImage(imageView, item, 0, true);
    }
    @Override
    // 创建 ViewHolder
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 创建并返回一个新的 ImageViewHolder
        context = parent.getContext();
        // 设置 ShowTypeImageView 的样式
        ShowTypeImageView view = new ShowTypeImageView(context);
        view.a = 3;
        view.b = "";
        view.c = false;
        view.b();

        // 设置布局参数
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(dpToPx(60.0F), dpToPx(60.0F));
        // Margins add 8dp left and right and 15dp top and bottom around the 60dp square, so each
        // cell takes 76 by 90 dp.
        layoutParams.leftMargin = dpToPx(8.0F);
        layoutParams.rightMargin = dpToPx(8.0F);
        layoutParams.topMargin = dpToPx(15.0F);
        layoutParams.bottomMargin = dpToPx(15.0F);
        view.setLayoutParams(layoutParams);
        // 设置显示模式为居中裁剪
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageViewHolder(view);
    }
}
