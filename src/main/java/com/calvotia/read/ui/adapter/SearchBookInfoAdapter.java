/*
 * Shows book search results with the search key coloured in each title, plus summary, author,
 * chapter count, serial status and a cover. Each item picks a result row (view type 2) or an empty
 * layout (view type 4). setSearchKey stores the key that highLightKeyWord reads during convert, so
 * the key must be set before rows bind. Rows already shown keep their old highlight until they are
 * bound again. The key is escaped by escapeExprSpecialWord before being compiled as a pattern.
 */
package com.calvotia.read.ui.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import app.util.DensityUtils;
import com.calvotia.common.view.adapter.RViewAdapter;
import com.calvotia.common.view.adapter.RViewHolder;
import com.calvotia.common.view.adapter.RViewItem;
import com.calvotia.read.R;
import com.calvotia.read.model.entity.SearchBookInfoBean;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchBookInfoAdapter extends RViewAdapter<SearchBookInfoBean> {

    /**
     * Cover decode size in pixels: 105 by 140 dp, a 3:4 shape.
     */
    private int width = DensityUtils.dip2px(105);

    private int height = DensityUtils.dip2px(140);

    /**
     * A 300 ms cross-fade shared by all rows. With cross-fade enabled, the placeholder fades out
     * as the cover fades in.
     */
    private DrawableCrossFadeFactory drawableCrossFadeFactory = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();

    private String searchKey;

    public SearchBookInfoAdapter(List<SearchBookInfoBean> data) {
        super(data);
        addItemStyles(new ContentViewHolder());
        addItemStyles(new EmptyViewHolder());
    }

    /**
     * Maps serial status 1 to the completed label and 2 to the ongoing label. Any other value
     * gives an empty string, which convert uses to hide the status view.
     */
    private String bookStatusFormat(int status, Context context) {
        String updateStatus = "";
        if (status == 1) {
            updateStatus = context.getString(R.string.page_novel_status_completed);
        } else if (status == 2) {
            updateStatus = context.getString(R.string.page_novel_status_ongoing);
        }
        return updateStatus;
    }


    class EmptyViewHolder implements RViewItem<SearchBookInfoBean> {

        @Override
        public int getItemLayout() {
            return R.layout.adapter_empty_purchase_record;
        }

        @Override
        public boolean isItemView(SearchBookInfoBean item, int position) {
            return item.getViewType() == 4;
        }

        @Override
        public boolean openClick() {
            return false;
        }

        @Override
        public void convert(RViewHolder holder, SearchBookInfoBean item, int position) {
        }
    }

    class ContentViewHolder implements RViewItem<SearchBookInfoBean> {

        @Override
        public int getItemLayout() {
            return R.layout.adapter_search_book_info;
        }

        @Override
        public boolean isItemView(SearchBookInfoBean item, int position) {
            return item.getViewType() == 2;
        }

        @Override
        public boolean openClick() {
            // Returns true and sets no listener here, so result taps are handled through the
            // RViewAdapter base.
            return true;
        }

        @Override
        public void convert(RViewHolder holder, SearchBookInfoBean item, int position) {
            TextView tvFree = (TextView) holder.getView(R.id.tvFree);
            TextView tvDiscount = (TextView) holder.getView(R.id.tvDiscount);
            ImageView tvDm = (ImageView) holder.getView(R.id.tvDm);
            TextView tvAds = (TextView) holder.getView(R.id.tvAds);
            ImageView ivCover = (ImageView) holder.getView(R.id.ivCover);
            TextView tvName = (TextView) holder.getView(R.id.tvName);
            TextView tvContent = (TextView) holder.getView(R.id.tvContent);
            TextView tvReadNum = (TextView) holder.getView(R.id.tvReadNum);
            TextView tvAuthor = (TextView) holder.getView(R.id.tvAuthor);
            TextView tvUpdateStatus = (TextView) holder.getView(R.id.tvUpdateStatus);

            // Wraps the title in a span that colours every match of the current search key.
            tvName.setText(highLightKeyWord(item.getTitle(),tvName.getResources().getColor(R.color.color_fe12a4)));
            tvContent.setText(item.getSummary());
            tvAuthor.setText(item.getAuthor());
            // For 120 chapters this reads "120 " followed by the localized episodes word.
            tvReadNum.setText(item.getChapter_count() + " " + tvReadNum.getContext().getString(R.string.episodes));

            // Status 3, for example, yields an empty string, so the status view is set to GONE.
            String statusFormat = bookStatusFormat(item.getSerial_status(), tvUpdateStatus.getContext());
            tvUpdateStatus.setVisibility(TextUtils.isEmpty(statusFormat) ? View.GONE : View.VISIBLE);
            tvUpdateStatus.setText(statusFormat);

            // Loads the cover at the fixed decode size, with a placeholder and the cross-fade.
            // Glide's ALL disk strategy keeps both the source and the resized result.
            Glide.with(ivCover).load(item.getCover()).override(width, height)
                    .apply(new RequestOptions().placeholder(R.mipmap.ic_default_img_225x300))
                    .transition(DrawableTransitionOptions.with(drawableCrossFadeFactory))
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(ivCover);
        }
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    /**
     * Escapes the key, compiles it case-insensitively and colours each match with its own
     * ForegroundColorSpan. A key "man" in the title "Batman and Mantis" colours both "man" and
     * "Man". If the key is null, Pattern.compile throws, the exception is swallowed, and the title
     * comes back uncoloured.
     */
    private SpannableString highLightKeyWord(String query,int color) {
        SpannableString span = new SpannableString(query);
        String queryTemp = escapeExprSpecialWord(searchKey);
        try {
            Pattern p = Pattern.compile(queryTemp, Pattern.CASE_INSENSITIVE);
            Matcher m = p.matcher(span);
            while (m.find()) {
                final int start = m.start();
                final int end = m.end();
                span.setSpan(new ForegroundColorSpan(color), start, end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception ignored) {

        }
        return span;
    }

    // Escapes regex metacharacters so the search key is matched literally
    private String escapeExprSpecialWord(String keyword) {
        if (!TextUtils.isEmpty(keyword)) {
            // The backslash comes first so that backslashes added for later characters are not
            // escaped again. For example "c++" becomes "c\+\+".
            String[] fbsArr = {"\\", "$", "(", ")", "*", "+", ".", "[", "]", "?", "^", "{", "}", "|"};
            for (String key : fbsArr) {
                if (keyword.contains(key)) {
                    keyword = keyword.replace(key, "\\" + key);
                }
            }
        }
        return keyword;
    }

}
