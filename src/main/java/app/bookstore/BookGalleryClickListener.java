/*
 * Handles clicks on a book inside a horizontal shelf section. A click turns every item of the
 * section into a gallery entry holding its id and cover, opens the details screen for the clicked
 * novel with that gallery and the section trace, reports a CLICK event, and passes the novel to
 * the bookshelf helper. Nothing happens unless the owning adapter's shared click handler is set.
 */
package app.bookstore;

import com.calvotia.read.model.db.dao.DataReporterV2Manager;
import com.calvotia.read.model.entity.BookGalleryBean;
import com.calvotia.read.model.entity.BookstoreV2Bean;
import com.calvotia.read.ui.activity.BookDetailsActivity;
import com.calvotia.read.ui.discover.BookshelfAddHelper;

import app.ui.tabs.BookstoreItemClickHandler;
import app.ui.tabs.TabDiscoverChildFragment;
import ui.click.ItemCallback;

import java.util.ArrayList;
import java.util.HashMap;

public final class BookGalleryClickListener implements ItemCallback {
    public final HorizontalShelfDelegate delegate;
    public final BookstoreV2Bean section;

    public BookGalleryClickListener(HorizontalShelfDelegate delegate, BookstoreV2Bean section) {
        this.delegate = delegate;
        this.section = section;
    }

    @Override
    public final void onItemSelected(Object obj) {
        BookstoreV2Bean.BookstoreV2DTO bookstoreV2DTO = (BookstoreV2Bean.BookstoreV2DTO)obj;
    }

    @Override
    public final void onItemClick(int n, Object object) {
        BookstoreV2Bean.BookstoreV2DTO bookstoreV2DTO = (BookstoreV2Bean.BookstoreV2DTO)object;
        // The handler comes from the shared state of the adapter that owns the delegate, and its
        // owner fragment supplies the Context needed to start the activity.
        BookstoreItemClickHandler onbookclick = this.delegate.fragment.sharedState;
        if (onbookclick != null) {
            TabDiscoverChildFragment bookFragment = onbookclick.owner;
            ArrayList<BookGalleryBean> galleryBeans = new ArrayList<BookGalleryBean>();
            // The gallery follows the section's item order, so the details screen can page through
            // the same books the shelf shows.
            for (BookstoreV2Bean.BookstoreV2DTO dataBean : this.section.getItems()) {
                BookGalleryBean galleryBean = new BookGalleryBean();
                galleryBean.setId(dataBean.getNovel_id());
                galleryBean.setCover(dataBean.getNovel_cover());
                galleryBeans.add(galleryBean);
            }
            BookDetailsActivity.startBookDetails(bookFragment.requireContext(), bookstoreV2DTO.getNovel_id(), galleryBeans, this.section.getTrace(), bookstoreV2DTO.getAlias_id());
            HashMap<String, Object> map = new HashMap<String, Object>();
            // The event pairs the section trace, reported as "position", with the clicked novel
            // id.
            map.put("position", this.section.getTrace());
            map.put("novel_id", bookstoreV2DTO.getNovel_id());
            DataReporterV2Manager.getInstance().reportV2Event("CLICK", map);
            String novel_id = bookstoreV2DTO.getNovel_id();
            BookshelfAddHelper.addToBookshelf(novel_id, this.section);
        }
    }
}
