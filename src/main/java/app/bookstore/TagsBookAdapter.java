package app.bookstore;

import com.calvotia.read.model.entity.TagsBookBean;

import java.util.List;

import ui.click.BaseAdapter;

/**
 * Books of a tag or home position: one row per book (view type 2), and the empty row (view type 4)
 * that stands in for an empty list.
 */
public final class TagsBookAdapter extends BaseAdapter<TagsBookBean> {

    public TagsBookAdapter(List<TagsBookBean> items) {
        super(items);
        addDelegate(new TagsBookDelegate(2));
        addDelegate(new TagsBookDelegate(4));
    }
}
