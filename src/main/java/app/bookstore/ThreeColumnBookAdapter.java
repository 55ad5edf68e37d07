/*
 * Adapter for a three-column book list that reports exposure through ExposureAdapter and can be
 * refilled in place by setData.
 */
package app.bookstore;

import java.util.List;

import androidx.lifecycle.LifecycleOwner;

import app.dispatch.CallbackDispatcher;
import com.calvotia.common.BaseApp;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import app.util.DensityUtils;
import com.calvotia.read.track.exposure.ExposureAdapter;

public final class ThreeColumnBookAdapter extends ExposureAdapter {
    public CallbackDispatcher callback;
    public final boolean exposureEnabled;
    public final int spacing;
    public final int columnWidth;
    public final int columnHeight;
    public final DrawableCrossFadeFactory imageOptions;

    public ThreeColumnBookAdapter(List items, LifecycleOwner lifecycleOwner, boolean exposureEnabled) {
        // The base adapter gets a new ArrayList copied from items, so the caller's list is never
        // the one handed over.
        super(new java.util.ArrayList<>(items), lifecycleOwner, exposureEnabled);
        this.exposureEnabled = exposureEnabled;
        this.spacing = DensityUtils.dp(15.0F);
        android.util.DisplayMetrics metrics = BaseApp.getContext().getResources().getDisplayMetrics();
        // Columns take a third of the screen width minus 60dp, and covers are 4:3 tall. On a 1080
        // px screen at density 3: (1080 - 180) / 3 = 300 px wide, 400 px high.
        this.columnWidth = (metrics.widthPixels - DensityUtils.dp(60.0F)) / 3;
        this.columnHeight = this.columnWidth * 4 / 3;
        DrawableCrossFadeFactory.Builder builder = new DrawableCrossFadeFactory.Builder(0);
        builder.setCrossFadeEnabled(true);
        this.imageOptions = builder.build();
        addDelegate(new ThreeColumnBookDelegate(this));
    }

    /**
     * A recycled row shows another section's books: the list is refilled and redrawn.
     */
    public final void setData(List data) {
        List list = (List) this.items;
        list.clear();
        list.addAll(data);
        notifyDataSetChanged();
    }
}
