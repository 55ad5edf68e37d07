/*
 * Adapter for a row of book cards sized so about 2.3 fit across the screen. It binds every item
 * through BookCardDelegate, which can read the card size and fade options kept here.
 */
package app.bookstore;

import ui.click.BaseAdapter;
import com.calvotia.common.BaseApp;
import app.dispatch.CallbackDispatcher;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import app.util.DensityUtils;

import java.util.List;

public final class BookCardAdapter extends BaseAdapter {

    public final DrawableCrossFadeFactory imageOptions;
    public final int cardWidth;
    public final int cardHeight;
    
    public final int position;
    public CallbackDispatcher adView;

    public BookCardAdapter(List list, int i) {
        super(list);
        DrawableCrossFadeFactory.Builder builder = new DrawableCrossFadeFactory.Builder();
        builder.setCrossFadeEnabled(true);
        this.imageOptions = builder.build();
        // The screen width minus 45dp is divided by 2.3, and height is 1.33 times width. For
        // example, 1080px minus 135px gives 945 / 2.3 = 410px wide and 545px high.
        int dpToPx = (int) ((((float) (BaseApp.getContext().getResources().getDisplayMetrics().widthPixels - DensityUtils.dpToPx(45.0f))) * 1.0f) / 2.3f);
        this.cardWidth = dpToPx;
        this.cardHeight = (int) (((float) dpToPx) * 1.33f);
        this.position = i;
        addDelegate(new BookCardDelegate(this));
    }
}
