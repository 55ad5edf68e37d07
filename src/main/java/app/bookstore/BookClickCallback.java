/*
 * Handles a tap on one book in a style-10 recommendation row. When the shared click handler
 * exists, it opens the book's detail screen with every book of the section as a gallery, reports a
 * click event and hands the book and section to the bookshelf helper.
 */
package app.bookstore;

import app.ui.tabs.BookstoreItemClickHandler;
import app.ui.tabs.TabDiscoverChildFragment;
import com.calvotia.read.model.db.dao.DataReporterV2Manager;
import com.calvotia.read.model.entity.BookGalleryBean;
import com.calvotia.read.model.entity.BookstoreV2Bean;
import com.calvotia.read.ui.activity.BookDetailsActivity;
import com.calvotia.read.ui.discover.BookshelfAddHelper;
import ui.click.ItemCallback;

import java.util.ArrayList;
import java.util.HashMap;

public final class BookClickCallback implements ItemCallback {

    /**
     * Gives access to the host adapter, whose sharedState holds the click handler.
     */
    public final RecommendRowDelegate host;

    /**
     * The section whose item list becomes the gallery and whose trace is reported.
     */
    public final BookstoreV2Bean bean;

    public BookClickCallback(RecommendRowDelegate host, BookstoreV2Bean bean) {
        this.host = host;
        this.bean = bean;
    }

    @Override
    public void onItemSelected(Object obj) {
        final BookstoreV2Bean.BookstoreV2DTO item = (BookstoreV2Bean.BookstoreV2DTO) obj;
    }

    @Override
    public void onItemClick(int position, Object obj) {
        final BookstoreV2Bean.BookstoreV2DTO item = (BookstoreV2Bean.BookstoreV2DTO) obj;
        final BookstoreItemClickHandler handler = host.host.sharedState;
        // With no shared handler, such as before the host has one, the tap does nothing.
        if (handler != null) {
            TabDiscoverChildFragment fragment = handler.owner;
            ArrayList<BookGalleryBean> bookGallery = new ArrayList<>();
            // Each gallery entry carries only the id and cover of one section item, in the
            // section's order.
            for (BookstoreV2Bean.BookstoreV2DTO dto : bean.getItems()) {
                BookGalleryBean bookGalleryBean = new BookGalleryBean();
                bookGalleryBean.setId(dto.getNovel_id());
                bookGalleryBean.setCover(dto.getNovel_cover());
                bookGallery.add(bookGalleryBean);
            }
            // The clicked item's id and alias id, plus the section trace, go to the detail screen
            // alongside the gallery built above.
            BookDetailsActivity.startBookDetails(fragment.requireActivity(), item.getNovel_id(), bookGallery, bean.getTrace(), item.getAlias_id());
            HashMap<String, Object> params = new HashMap<>();
            // The section trace is reported under the key "position", not the adapter position.
            params.put("position", bean.getTrace());
            params.put("novel_id", item.getNovel_id());
            DataReporterV2Manager.getInstance().reportV2Event("CLICK", params);
            BookshelfAddHelper.addToBookshelf(item.getNovel_id(), bean);
        }
    }
}
