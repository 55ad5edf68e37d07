/*
 * Adapter for hot book cards. The constructor stores the caller's card width and height, width
 * ratio and selected index, reads the screen width in pixels, and builds a cross-fade factory. Its
 * one BookCardBinder reads these values on each bind.
 */
package app.bookstore;

import java.util.List;

import ui.click.BaseAdapter;
import com.calvotia.common.BaseApp;
import app.dispatch.CallbackDispatcher;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import app.util.DensityUtils;

public final class HotBookCardAdapter extends BaseAdapter {
    public CallbackDispatcher loadingState;
    /**
     * Unlike the size fields, selectedIndex is not final and can change after construction.
     */
    public int selectedIndex;
    public final DrawableCrossFadeFactory options;
    public final int cardWidth;

    public final int cardHeight;
    public final float widthRatio;
    public final int screenWidth;


    public HotBookCardAdapter(List list, int cardWidth, int cardHeight, int selectedIndex, float widthRatio) {
        super(list);
        this.selectedIndex = -1;
        DrawableCrossFadeFactory.Builder builder = new DrawableCrossFadeFactory.Builder();
        builder.setCrossFadeEnabled(true);
        this.options = builder.build();
        this.cardWidth = cardWidth;
        this.cardHeight = cardHeight;
        DensityUtils.dpToPx(4.0f);
        this.widthRatio = widthRatio;
        this.screenWidth = BaseApp.getContext().getResources().getDisplayMetrics().widthPixels;
        this.selectedIndex = selectedIndex;
        addDelegate(new BookCardBinder(this));
    }

}
