/*
 * Lists image sets for the picker. setData replaces the adapter's own copy of the sets and redraws
 * everything. onCreateViewHolder wraps a factory-made ImageSetItemView in the inflated container,
 * and onBindViewHolder fills in the cover, name, count and check mark. A tap reports the row
 * position to listener through ImageSetClickListener.
 */
package picker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.ImageSet;
import com.ypx.imagepicker.presenter.IPickerPresenter;

import java.util.ArrayList;
import java.util.List;

import app.picker.PickerConfig;
import defaultviews.ContextCropper;
import itemviews.ImageSetItemView;

//Adapter，用于展示多个图片集（ImageSet）
public final class ImageSetAdapter extends RecyclerView.Adapter {
    public final IPickerPresenter presenter;
    //呈现图片的接口
    public final PickerConfig viewFactory;
    //选择器配置（选项等）
    public final ArrayList sets; // 图片集的列表
    public PositionClickListener listener;
    //监听器

    public ImageSetAdapter(IPickerPresenter presenter, PickerConfig viewFactory) {
        this.sets = new ArrayList();
        this.presenter = presenter;
        this.viewFactory = viewFactory;
    }

    //设置数据并刷新UI
     //传入图片集的列表（List<ImageSet>）并更新数据源，然后通知适配器刷新 UI
    public final void setData(List list) {
        // Because the sets are copied into the internal list, later changes to the caller's list
        // do not reach the adapter until setData is called again.
        ArrayList sets = this.sets;
        sets.clear();
        sets.addAll(list);
        notifyDataSetChanged();
    }

	@Override
    public int getItemCount() {
        return sets.size();
    }

	@Override
    public long getItemId(int position) {
        return (long) position;
    }

     @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageSetViewHolder viewHolder = (ImageSetViewHolder) holder;
        ImageSet imageSet = (ImageSet) sets.get(position);
        View view = viewHolder.pickerView;
        // The bound view must be a ContextCropper, since its cover, name, count and check views
        // are read directly; any other ImageSetItemView type throws ClassCastException.
        ContextCropper cropper = (ContextCropper) view;
        int themeColor = cropper.getThemeColor();
        cropper.checkView.setColorFilter(themeColor);
        ImageItem coverItem = imageSet.cover;
        //获取封面图片，如果有
        if (coverItem != null) {
            View coverView = cropper.coverView;
            // getMeasuredWidth can be 0 if the view has not been measured yet.
            presenter.displayImage(coverView, coverItem, coverView.getMeasuredWidth(), true);
        } else {
            // Without a cover item, a throwaway ImageItem is built from coverPath so the presenter
            // can still load it.
            ImageItem item = new ImageItem();
            String coverPath = imageSet.coverPath;
            item.path = coverPath;
            item.setUriPath(coverPath);
            View coverView = cropper.coverView;
            presenter.displayImage(coverView, item, coverView.getMeasuredWidth(), true);
        }
        cropper.nameView.setText(imageSet.name);  // 设置图片集名称
        // A set of 12 shows "12" followed by the string resource, with no space between.
        cropper.countView.setText(String.format("%d%s", imageSet.count, cropper.getContext().getString(2131953039)));
        if (imageSet.isSelected) {
            cropper.checkView.setVisibility(0);
        } else {
            cropper.checkView.setVisibility(8);
         }
        view.setOnClickListener(new ImageSetClickListener(this, position));
    }

     //当 RecyclerView 创建新的 ViewHolder 时调用
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(2131558889, parent, false);
        ImageSetViewHolder holder = new ImageSetViewHolder(itemView);
        ImageSetItemView options = this.viewFactory.getOptions().createImageSetItemView(itemView.getContext());
        holder.pickerView = options;
        //将图片集视图 添加到 itemView 中
        FrameLayout container = (FrameLayout) holder.itemView.findViewById(2131362629);
        // A non-positive item height falls back to -2, wrap content, while the width always
        // matches the parent.
        int height = options.getItemHeight();
        if (height <= 0) {
            height = -2;
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, height);
        container.setLayoutParams(params);
        container.removeAllViews();
        container.addView(options);
        return holder;
    }
}
