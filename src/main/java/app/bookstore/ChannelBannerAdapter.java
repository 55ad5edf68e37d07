/*
 * Adapter whose delegates and options depend on the type given to the second constructor. Type 2
 * registers one MultiTypeItemDelegate with code 14. Any other type registers a
 * MultiTypeItemDelegate with code 6 and then a RecordsItemDelegate with code 4. The list-only
 * constructor registers no delegates and leaves options null.
 */
package app.bookstore;

import java.util.ArrayList;
import java.util.List;

import ui.click.BaseAdapter;
import com.calvotia.read.ui.me.bonus.records.MultiTypeItemDelegate;
import com.calvotia.read.ui.me.sub.records.RecordsItemDelegate;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

public final class ChannelBannerAdapter extends BaseAdapter {

    public Object options;

    public ChannelBannerAdapter(List list) {
        super(list);
    }

    public ChannelBannerAdapter(int type, ArrayList list) {
        super(list);

        // Type 2 stores an int array in options, and every other type stores a DrawableCrossFadeFactory. Code
        // reading options must cast according to the type used.
        switch (type) {
            case 2:
                this.options = new int[]{2131231529, 2131231530, 2131231531, 2131231532, 2131231532, 2131231532};
                addDelegate(new MultiTypeItemDelegate(this, 14));
                break;
            default:
                DrawableCrossFadeFactory.Builder builder = new DrawableCrossFadeFactory.Builder();
                builder.setCrossFadeEnabled(true);
                this.options = builder.build();
                addDelegate(new MultiTypeItemDelegate(this, 6));
                addDelegate(new RecordsItemDelegate(4));

        }

    }

}
