/*
 * Grid span sizing for the discover list: items passing isSectionStyle take one span, all others
 * take three.
 */
package app.ui.tabs;

import androidx.recyclerview.widget.GridLayoutManager;

import com.calvotia.read.model.entity.BookstoreV2Bean;

import java.util.ArrayList;

public final class SpanSizeLookup
extends GridLayoutManager.SpanSizeLookup {
    public final TabDiscoverChildFragment owner;

    public SpanSizeLookup(TabDiscoverChildFragment tabDiscoverChildFragment) {
        this.owner = tabDiscoverChildFragment;
    }

    @Override
    public final int getSpanSize(int position) {
        TabDiscoverChildFragment tabDiscoverChildFragment = this.owner;
        ArrayList<BookstoreV2Bean> arrayList = tabDiscoverChildFragment.dataList;
        // Out-of-range positions, such as -1 or dataList.size(), get 3 instead of throwing.
        if (position >= 0 && position < arrayList.size() && TabDiscoverChildFragment.isSectionStyle(arrayList.get(position))) {
            return 1;
        }
        return 3;
    }
}
