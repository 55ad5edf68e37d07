/*
 * Shows a grid of picked images followed by an add tile, each cell forced to a square whose side
 * is the width passed to the constructor. The constructor registers two row styles, and their
 * isItemView checks pick the add tile (IMG_ADD) or an image preview (IMG_CONTENT) from the bean's
 * view type. Taps on the add tile and on a preview's delete icon both go to one
 * OnImgClickListener, which may be set at any time or left null.
 */
package com.calvotia.read.ui.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.calvotia.common.view.adapter.RViewAdapter;
import com.calvotia.common.view.adapter.RViewHolder;
import com.calvotia.common.view.adapter.RViewItem;
import com.calvotia.read.R;
import com.calvotia.read.model.entity.AddImgBean;

import java.util.List;

public class AddImageAdapter extends RViewAdapter<AddImgBean> {
    /**
     * Side length in pixels for every cell, used as both width and height so the tiles stay
     * square.
     */
    private final int width;

    public AddImageAdapter(List<AddImgBean> list, int width) {
        super(list);
        this.width = width;
        addItemStyles(new AddImgViewHolder());
        addItemStyles(new ImgViewHolder());
    }

    /**
     * Checked for null when a tap happens rather than when the row is bound, so a listener set
     * after binding still receives clicks.
     */
    private OnImgClickListener onImgClickListener;

    public void setOnImgClickListener(OnImgClickListener onImgClickListener) {
        this.onImgClickListener = onImgClickListener;
    }

    /**
     * 默认图片
     */
    class AddImgViewHolder implements RViewItem<AddImgBean> {

        @Override
        public boolean isItemView(AddImgBean bean, int position) {
            return bean.getViewType() == AddImgBean.IMG_ADD;
        }

        @Override
        public void convert(RViewHolder holder, AddImgBean bean, int position) {
            LinearLayout llItem = holder.getView(R.id.llItem);

            // Changing the existing layout params and assigning them back gives the inflated tile
            // the square size; for example, a width of 300 gives a 300×300 tile.
            ViewGroup.LayoutParams layoutParams = llItem.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = width;
            llItem.setLayoutParams(layoutParams);

            llItem.setOnClickListener(v -> {
                if (onImgClickListener != null)
                    onImgClickListener.onAddImgClick();
            });
        }

        @Override
        public int getItemLayout() {
            return R.layout.adapter_add_img;
        }

        @Override
        public boolean openClick() {
            return false;
        }
    }

    /**
     * 预览图片
     */
    class ImgViewHolder implements RViewItem<AddImgBean> {

        @Override
        public boolean isItemView(AddImgBean bean, int position) {
            return bean.getViewType() == AddImgBean.IMG_CONTENT;
        }

        @Override
        public void convert(RViewHolder holder, AddImgBean bean, int position) {
            ImageView ivIcon = holder.getView(R.id.ivIcon);
            ImageView ivDelete = holder.getView(R.id.ivDelete);
            RelativeLayout reItem = holder.getView(R.id.reItem);

            ViewGroup.LayoutParams layoutParams = reItem.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = width;
            reItem.setLayoutParams(layoutParams);


            // CenterCrop runs before RoundedCorners, so the picture is first cropped to fill the
            // square and then given 12-pixel corners; ALL stores both the source and the
            // transformed result in the disk cache.
            Glide.with(ivIcon.getContext())
                    .load(bean.getUrl())
                    .transform(new CenterCrop(), new RoundedCorners(12))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivIcon);
            // The position captured here comes from this bind, and the listener receives it to
            // remove the matching image.
            ivDelete.setOnClickListener(v -> {
                if (onImgClickListener != null) {
                    onImgClickListener.onDeleteClick(position);
                }
            });

        }

        @Override
        public int getItemLayout() {
            return R.layout.adapter_img;
        }

        @Override
        public boolean openClick() {
            return false;
        }
    }

    public interface OnImgClickListener {
        //添加图片点击
        void onAddImgClick();

        //删除当前图片
        void onDeleteClick(int position);
    }
}
