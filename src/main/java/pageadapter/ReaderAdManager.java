/*
 * Each row fills the whole RecyclerView. Chapter pages (item type 0) are ContentTextView instances
 * given their page data and the shared touch listener. Every other item type becomes a centred
 * TextView that shows the item's headerSubtitle in the current theme's text colour and opens the
 * menu when tapped. The native ad view, the listener and the callback are set from outside, and
 * destroy drops them.
 */
package pageadapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.calvotia.read.model.db.ReadConfigManager;
import com.calvotia.read.model.entity.UserInfoBean;
import com.calvotia.read.ui.reader.ChapterItem;
import com.calvotia.read.ui.reader.ContentTextView;
import com.calvotia.read.ui.reader.ContentTouchListener;
import com.calvotia.read.ui.reader.ReaderMenuController;
import com.calvotia.read.ui.reader.ReaderView3;
import com.calvotia.read.ui.reader.provider.ChapterProvider;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Page adapter of ReaderView3, for its list and its pager alike: one full-size page a row, a chapter's page drawn by
 * ContentTextView (whose taps go to the listener), the book's title on its cover head (item type 2) and end (3).
 */
public class ReaderAdManager extends RecyclerView.Adapter<ReaderAdManager.PageHolder> {
    public final ArrayList<ChapterItem> items;
    public ReaderView3 readerView;
    public int scrollType;
    /**
     * Only reset clears this map; nothing in this class reads or fills it.
     */
    public HashMap<Integer, Integer> sizeCache = new HashMap<>();
    public ContentTouchListener listener;
    public boolean adUnlockEnabled = true;
    public UserInfoBean userInfo;
    public ReaderMenuController menuController;
    public NativeAdView adView;
    /**
     * Runs each time setAdView is called, including when the view set is null.
     */
    private Runnable callback;

    public ReaderAdManager(ArrayList<ChapterItem> items) {
        this.items = items;
    }

    public void setCallback(Runnable callback) {
        this.callback = callback;
    }

    public void setAdView(NativeAdView adView) {
        this.adView = adView;
        // If no callback is registered yet, the new ad view is stored silently.
        if (callback != null) {
            callback.run();
        }
    }

    public void reset() {
        sizeCache.clear();
    }

    /**
     * Drops the references the adapter holds so a finished reader can be released; a bind after
     * this leaves pages without a touch listener.
     */
    public void destroy() {
        adView = null;
        listener = null;
        callback = null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only item type 0 is a text page; types 2 and 3 both map to view type 1 and share one
        // TextView layout.
        return items.get(position).itemType == 0 ? 0 : 1;
    }

    @NonNull
    @Override
    public PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View page;
        if (viewType == 0) {
            page = new ContentTextView(parent.getContext(), null);
        } else {
            TextView head = new TextView(parent.getContext());
            head.setGravity(Gravity.CENTER);
            page = head;
        }
        // Clickable, so that a page gets the whole tap and not only its first touch.
        page.setClickable(true);
        // MATCH_PARENT in both directions makes every row exactly one screen, which the pager mode
        // needs.
        page.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new PageHolder(page);
    }

    @Override
    public void onBindViewHolder(@NonNull PageHolder holder, int position) {
        ChapterItem item = items.get(position);
        // Dispatches on the view's class rather than on the item type, so a recycled holder always
        // gets the binding that matches its own view.
        if (holder.itemView instanceof ContentTextView) {
            ContentTextView page = (ContentTextView) holder.itemView;
            page.setOnContentTextListener(listener);
            page.setPageInfo(item.page);
            return;
        }
        TextView head = (TextView) holder.itemView;
        // The stored page background indexes the colour table modulo its length, so any index
        // stays in range; for example, background 5 with 4 colours picks colour 1.
        head.setTextColor(ChapterProvider.textColors[ReadConfigManager.getInstance().getPageBg() % ChapterProvider.textColors.length]);
        head.setText(item.headerSubtitle);
        // The listener is read at tap time, so a listener set or cleared after binding still
        // applies.
        head.setOnClickListener(v -> {
            if (listener != null) {
                listener.notifyActivityMenu();
            }
        });
    }

    public static final class PageHolder extends RecyclerView.ViewHolder {
        PageHolder(View page) {
            super(page);
        }
    }
}
