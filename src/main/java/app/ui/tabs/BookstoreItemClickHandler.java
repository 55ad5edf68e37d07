/*
 * Handles a click on a feed item. It first copies the section's items into a gallery of id and
 * cover pairs. A playlet then opens the short-drama feed, and any other item opens book details
 * with that gallery; both receive the section's trace. Finally it reports a CLICK event and hands
 * the novel id and section to BookshelfAddHelper.
 */
package app.ui.tabs;

import com.calvotia.read.model.db.dao.DataReporterV2Manager;
import com.calvotia.read.model.entity.BookGalleryBean;
import com.calvotia.read.model.entity.BookstoreV2Bean;
import com.calvotia.read.ui.activity.BookDetailsActivity;
import com.calvotia.read.ui.discover.BookshelfAddHelper;
import com.calvotia.read.ui.drama.ShortDramaFeedActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Book clicks of one channel page's feed: open the book's details (a drama's feed) with its section as the
 * gallery, report the click under the section's trace and track it.
 */
public final class BookstoreItemClickHandler {
    public final TabDiscoverChildFragment owner;

    public BookstoreItemClickHandler(TabDiscoverChildFragment owner) {
        this.owner = owner;
    }

    public final void onItemClick(BookstoreV2Bean.BookstoreV2DTO item, BookstoreV2Bean section, int position) {
        ArrayList<BookGalleryBean> gallery = new ArrayList<>();
        // A section with null items leaves the gallery empty; book details still opens, with an
        // empty gallery.
        if (section.getItems() != null) {
            for (BookstoreV2Bean.BookstoreV2DTO dto : section.getItems()) {
                BookGalleryBean bean = new BookGalleryBean();
                bean.setId(dto.getNovel_id());
                bean.setCover(dto.getNovel_cover());
                gallery.add(bean);
            }
        }
        // requireContext throws if the fragment is detached, while the details branch passes
        // getContext, which may be null.
        if (item.isPlaylet()) ShortDramaFeedActivity.Companion.start(owner.requireContext(), item.getNovel_id(), section.getTrace(), null);
        else BookDetailsActivity.startBookDetails(owner.getContext(), item.getNovel_id(), gallery, section.getTrace(), item.getAlias_id());
        HashMap<String, Object> map = new HashMap<>();
        // The "position" key carries the section's trace string, not the item's index in the feed.
        map.put("position", section.getTrace());
        map.put("novel_id", item.getNovel_id());
        DataReporterV2Manager.getInstance().report("CLICK", map);
        BookshelfAddHelper.addToBookshelf(item.getNovel_id(), section);
    }
}
