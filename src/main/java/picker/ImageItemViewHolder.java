/*
 * Builds one grid cell for the image picker. The inflated view's FrameLayout container gets a
 * width derived from screen width and column count. Its children are then replaced by either the
 * factory-made CropperView or, for the camera slot, the camera view that this CropperView creates
 * from the config.
 */
package picker;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ypx.imagepicker.bean.selectconfig.BaseSelectConfig;
import com.ypx.imagepicker.presenter.IPickerPresenter;

import app.picker.PickerConfig;
import itemviews.CropperView;

// ImageItemViewHolder：用于展示图片或相机项的视图持有者
public final class ImageItemViewHolder extends RecyclerView.ViewHolder {
    public final CropperView pickerItem;
    //用于展示图片项的视图
    public final Context context;
    //上下文，用于获取资源、系统服务等必要的上下文信息

    public ImageItemViewHolder(View view, boolean isCamera, BaseSelectConfig config, IPickerPresenter presenter, PickerConfig viewFactory) {
        super(view);
        Context context = view.getContext();
        // The context field is set before any dpToPx call, because dpToPx reads the field.
        this.context = context;
        ViewGroup container = (FrameLayout) view.findViewById(2131362629);
        WindowManager windowManager = (WindowManager) context.getSystemService("window");
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        // Cell width is screen width minus 2dp, split by column count with integer division:
        // 1080px at density 3 with 4 columns gives (1080 - 6) / 4 = 268.
        viewutil.ViewSizeUtil.setSize((metrics.widthPixels - dpToPx(2)) / config.getColumnCount(), container);
        CropperView pickerItem = viewFactory.getOptions().createImageItemView(context);
        this.pickerItem = pickerItem;
        // removeAllViews drops whatever the inflated layout held, so only the view added below
        // remains.
        container.removeAllViews();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        params.bottomMargin = dpToPx(1);
        params.topMargin = dpToPx(1);
        params.rightMargin = dpToPx(1);
        params.leftMargin = dpToPx(1);
        if (isCamera) {
            View cameraView = pickerItem.createCameraView(config);
            container.addView(cameraView, params);
        } else {
            container.addView(pickerItem, params);
        }
    }

    public final int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(1, (float) dp, context.getResources().getDisplayMetrics());
    }
}
