/*
 * Feeds the picker's image grid, with an optional camera slot at position 0 that shifts every
 * image one place down. Binding a real image configures its CropperView and checks whether the
 * image is in selectedImages. It also gets a disable code from SelectionChecker and wires the
 * check box and the cell to listeners that forward to activityCallback. The camera slot only gets
 * a ReaderActionListener. Cells are built by ImageItemViewHolder according to the view type.
 */
package picker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.selectconfig.BaseSelectConfig;
import com.ypx.imagepicker.presenter.IPickerPresenter;

import java.util.ArrayList;
import java.util.List;

import app.picker.PickerConfig;
import itemviews.CropperView;
import listeners.ReaderActionListener;
import selection.SelectionChecker;

public final class ImagePickerAdapter extends RecyclerView.Adapter {
    public List images;
    //图片列表
    public final ArrayList selectedImages; //已选择的图片列表
    public final BaseSelectConfig config; //选择器的配置（是否显示相机等）
    public final IPickerPresenter presenter; //加载图片的接口
    public final PickerConfig viewFactory; //选择器的配置（选项等）
    public boolean pendingClick = false;    //点击回调前被置为 false 的标志
    public com.ypx.imagepicker.activity.a_2 activityCallback;

    public ImagePickerAdapter(ArrayList selectedImages, ArrayList images, BaseSelectConfig config,
                                IPickerPresenter presenter, PickerConfig viewFactory) {
        this.images = images;
        this.selectedImages = selectedImages;
        this.config = config;
        this.presenter = presenter;
        this.viewFactory = viewFactory;
    }

    @Override
    public int getItemCount() {
        // With the camera shown, 5 images give a count of 6.
        return config.isShowCamera() ? images.size() + 1 : images.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal the position, so an id names a slot, not a particular image.
        return (long) position;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 marks the camera slot and 1 an image; onCreateViewHolder relies on this split.
        return config.isShowCamera() && position == 0 ? 0 : 1;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int itemViewType;
        ImageItemViewHolder viewHolder = (ImageItemViewHolder) holder;
        itemViewType = getItemViewType(position);
        BaseSelectConfig config = this.config;
        // Position 3 with the camera shown reads images[2]; position 0 yields null, which the
        // check below treats like the camera slot.
        ImageItem item = config.isShowCamera() ?
            (position == 0 ? null : (ImageItem) images.get(position - 1)) :
            (ImageItem) images.get(position);

                // 如果是相机项或图片项为空，只设置条目的点击事件
                if (itemViewType == 0 || item == null) {
                    holder.itemView.setOnClickListener(new ReaderActionListener(this, 4));
                    return;
                }
                //这里是处理 普通图片项
                CropperView pickerItem = viewHolder.pickerItem;
                // index is the item's place in images, while the cell listener below gets the raw
                // adapter position.
                int index = config.isShowCamera() ?
                        position - 1 :
                        position;
                //设置显示在 CropperView 上的具体数据
                pickerItem.setPosition(index);
                pickerItem.setAdapter(this);
                //绑定图片数据
                pickerItem.bindData(item, presenter, config);

                //检查 item 是否在 已选择图片集 中
                int selectedIndex = selectedImages.indexOf(item);
                // 表示 这个图片 是否被 选中
                boolean isSelected = selectedIndex >= 0;
                // A nonzero code is pushed to the view below, and the same code goes to both
                // listeners as their int argument.
                int selectIndex = SelectionChecker.getDisableCode(item, config, selectedImages, isSelected);
                if (pickerItem.getCheckBoxView() != null) {
                    // 设置选择框的点击事件
                    pickerItem.getCheckBoxView().setOnClickListener(new ImageItemClickListener(this, item, selectIndex));
                }
		// 每个图片布局的点击事件
                pickerItem.setOnClickListener(new ImageItemPositionClickListener(this, item, position, selectIndex));
                //设置图片是选中状态还是未选中状态 用来 更新图片的 UI
                pickerItem.setSelectState(item, isSelected, selectedIndex);
                if (selectIndex != 0) {
                    pickerItem.setDisableCode(selectIndex);
                }
    }

    //当 RecyclerView 创建新的 ViewHolder 时调用
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        // RecyclerView passes the view type here, so isCamera is true exactly for the type 0 that
        // getItemViewType gives the camera slot.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(2131558889, parent, false);
        boolean isCamera = position == 0;
        return new ImageItemViewHolder(itemView, isCamera, config, presenter, viewFactory);
    }
}
