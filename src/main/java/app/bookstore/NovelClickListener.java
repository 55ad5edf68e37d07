/*
 * Item click handler for style-10 sections, built by BookstoreStyle10Delegate with the section
 * bean. Clicking an item opens BookDetailsActivity on that novel, passing a BookGalleryBean list
 * with the id and cover of each section item, plus the section trace and the item's alias id. It
 * then sends a CLICK report and makes a tracking call on the view model. onHeaderClick does
 * nothing beyond casting.
 */
package app.bookstore;

import com.calvotia.read.model.db.dao.DataReporterV2Manager;
import com.calvotia.read.model.entity.BookGalleryBean;
import com.calvotia.read.model.entity.BookstoreV2Bean;
import com.calvotia.read.ui.activity.BookDetailsActivity;
import com.calvotia.read.ui.fragment.TabDiscoverChildFragment;

import java.util.ArrayList;
import java.util.HashMap;

import app.clicks.BookListContract;

public final class NovelClickListener implements BookListContract {
    public final BookstoreStyle10Delegate owner;
    public final BookstoreV2Bean bean;

    public NovelClickListener(BookstoreStyle10Delegate delegate, BookstoreV2Bean bean) {
        this.owner = delegate;
        this.bean = bean;
    }

    @Override
    public void onHeaderClick(Object item) {
        BookstoreV2Bean.BookstoreV2DTO ctx = (BookstoreV2Bean.BookstoreV2DTO) item;
    }

    @Override
    public void onItemClick(int position, Object item) {
        BookstoreV2Bean.BookstoreV2DTO ctx = (BookstoreV2Bean.BookstoreV2DTO) item;
        // Without themeConfig there is no fragment, so the click returns before launching or
        // reporting anything.
        if (owner.owner.themeConfig == null) {
            return;
        }
        TabDiscoverChildFragment tabDiscoverChildFragment = owner.owner.themeConfig.fragment;
        ArrayList list = new ArrayList();
        // Inside the loop, bean is the current item; in the getItems() call of the loop header and
        // after the loop, it is the field that holds the section.
        for (BookstoreV2Bean.BookstoreV2DTO bean : bean.getItems()) {
            BookGalleryBean bookGalleryBean = new BookGalleryBean();
            bookGalleryBean.setId(bean.getNovel_id());
            bookGalleryBean.setCover(bean.getNovel_cover());
            list.add(bookGalleryBean);
        }

        BookDetailsActivity.launch(tabDiscoverChildFragment.context, ctx.getNovel_id(), list, bean.getTrace(), ctx.getAlias_id());

        HashMap hashMap = new HashMap();
        hashMap.put("position", bean.getTrace());
        hashMap.put("novel_id", ctx.getNovel_id());
        DataReporterV2Manager.getInstance().reportV2Event("CLICK", hashMap);
        tabDiscoverChildFragment.channelViewModel.trackBookstoreEvent(ctx.getNovel_id(), bean);
    }
}
