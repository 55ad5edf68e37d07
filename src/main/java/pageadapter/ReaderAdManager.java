package pageadapter;

import android.graphics.RectF;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.calvotia.read.model.db.ReadConfigManager;
import com.calvotia.read.model.entity.UserInfoBean;
import com.calvotia.read.ui.reader.ChapterItem;
import com.calvotia.read.ui.reader.ContentTouchListener;
import com.calvotia.read.ui.reader.ReaderMenuController;
import com.calvotia.read.ui.reader.ReaderView3;
import com.calvotia.read.ui.reader.provider.ChapterProvider;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Page adapter of ReaderView3, for its list and its pager alike: one full-size page a row, showing the page's text,
 * the book's title on its cover head (item type 2) and end (3). A tap on a page's left, middle or right third goes
 * to the listener as previous page, menu, next page.
 */
public class ReaderAdManager extends RecyclerView.Adapter<ReaderAdManager.PageHolder> {
    public final ArrayList<ChapterItem> items;
    public ReaderView3 readerView;
    public int scrollType;
    public HashMap<Integer, Integer> sizeCache = new HashMap<>();
    public ContentTouchListener listener;
    public boolean adUnlockEnabled = true;
    public UserInfoBean userInfo;
    public ReaderMenuController menuController;
    public NativeAdView adView;
    private Runnable callback;

    public ReaderAdManager(ArrayList<ChapterItem> items) {
        this.items = items;
    }

    public void setCallback(Runnable callback) {
        this.callback = callback;
    }

    public void setAdView(NativeAdView adView) {
        this.adView = adView;
        if (callback != null) {
            callback.run();
        }
    }

    public void reset() {
        sizeCache.clear();
    }

    public void destroy() {
        adView = null;
        listener = null;
        callback = null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView page = new TextView(parent.getContext());
        page.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new PageHolder(page);
    }

    @Override
    public void onBindViewHolder(@NonNull PageHolder holder, int position) {
        ChapterItem item = items.get(position);
        ChapterProvider config = ChapterProvider.getInstance();
        TextView page = holder.page;
        page.setPadding(config.paddingLeft, config.paddingTop, config.paddingRight, config.paddingBottom);
        page.setTextSize(TypedValue.COMPLEX_UNIT_PX, ReadConfigManager.getInstance().getTextSize());
        page.setTextColor(ChapterProvider.textColors[ReadConfigManager.getInstance().getPageBg() % ChapterProvider.textColors.length]);
        page.setText(item.itemType == 0 ? item.pageContent : item.headerSubtitle);
        page.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
                float third = v.getWidth() / 3f;
                RectF left = new RectF(0, 0, third, v.getHeight());
                RectF right = new RectF(third * 2, 0, v.getWidth(), v.getHeight());
                if (left.contains(event.getX(), event.getY())) {
                    listener.goPrevious();
                } else if (right.contains(event.getX(), event.getY())) {
                    listener.goNext();
                } else {
                    listener.notifyActivityMenu();
                }
                v.performClick();
            }
            return true;
        });
    }

    public static final class PageHolder extends RecyclerView.ViewHolder {
        public final TextView page;

        PageHolder(TextView page) {
            super(page);
            this.page = page;
        }
    }
}
