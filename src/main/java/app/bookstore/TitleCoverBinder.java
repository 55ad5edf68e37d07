/*
 * Binds one cover item for CoverBannerAdapter. The title goes into the title view, and the cover
 * loads through Glide, resized to the adapter's fixed cover size. The adapter's Spacing is passed
 * through SpacingTransform.create into the request. No click listener is set in this binder.
 */
package app.bookstore;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.calvotia.read.R;
import com.calvotia.read.model.entity.BookstoreV2Bean;

import ui.click.ItemDelegate;
import ui.click.ItemHolder;
import transform.SpacingTransform;

public final class TitleCoverBinder implements ItemDelegate {
    
    /**
     * Owning adapter; coverWidth, coverHeight and options are read from it on every bind.
     */
    public final CoverBannerAdapter ownerAdapter;
    
    @Override
    public final boolean matches(final Object item) {
        final BookstoreV2Bean.BookstoreV2DTO dtoItem = (BookstoreV2Bean.BookstoreV2DTO) item;
        return true;
    }
    
    @Override
    public final void bindItem(final ItemHolder holder, final Object item, final int position) {
        final BookstoreV2Bean.BookstoreV2DTO dtoItem = (BookstoreV2Bean.BookstoreV2DTO) item;
        final ImageView coverView = (ImageView) holder.findView(R.id.bookstore_book_item_img);
        ((TextView) holder.findView(R.id.bookstore_book_item_title)).setText(dtoItem.getTitle());
        // At 3x density, the 90 by 120 dp cover size is 270 by 360 px, and override makes Glide
        // decode the cover to that size.
        final BaseRequestOptions request = Glide.with(coverView).load(dtoItem.getCover());
        final CoverBannerAdapter ownerAdapter = this.ownerAdapter;
        ((RequestBuilder) ((RequestBuilder) request.override(ownerAdapter.coverWidth, ownerAdapter.coverHeight))
                .apply(new RequestOptions().u(R.mipmap.default_error)).V(SpacingTransform.create(ownerAdapter.options))
                .diskCacheStrategy(DiskCacheStrategy.a)).into(coverView);
    }
    
    @Override
    public final int getLayoutRes() {
        return 2131558526;
    }
    
    @Override
    public final boolean isItemClickable() {
        // Unlike every other binder in this package, this one reports true for item clicks and
        // sets no listener itself.
        return true;
    }
    
    public TitleCoverBinder(final CoverBannerAdapter coverBannerAdapter) {
        this.ownerAdapter = coverBannerAdapter;
    }
}
