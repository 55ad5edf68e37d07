/*
 * Pages BookMostSearchedParentBean entries in a ViewPager. Each page is inflated from the same
 * layout HomeMostSearchedAdapter uses and holds a vertical list of that entry's most-searched
 * books. getPageWidth returns 0.75, so each page fills three quarters of the pager and part of the
 * next page shows beside it. Pages are plain Views: instantiateItem adds the view and returns it
 * as its key, isViewFromObject compares by identity, and destroyItem removes it. Taps on inner
 * items from every page go to one OnMostSearchedListener.
 */
package com.calvotia.read.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.calvotia.read.App;
import com.calvotia.read.R;
import com.calvotia.read.model.entity.BookMostSearchedBean;
import com.calvotia.read.model.entity.BookMostSearchedParentBean;

import java.util.List;

public class HomeMostSearchedAdapter01 extends PagerAdapter {

    private final LayoutInflater layoutInflater;
    private final Context context;
    private final int width;
    private final List<BookMostSearchedParentBean> mData;

    public HomeMostSearchedAdapter01(Context context, List<BookMostSearchedParentBean> data) {
        this.context = context;
        this.mData = data;
        this.layoutInflater = LayoutInflater.from(context);
        int screenWidth = App.getContext().getResources().getDisplayMetrics().widthPixels;
        // Three quarters of the screen width, matching the 0.75 page width. For example, a 1080 px
        // screen gives 810 px.
        this.width = (int) (screenWidth * 0.75f);
    }

    @Override
    public float getPageWidth(int position) {
        return 0.75f;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so instantiateItem is not asked for any position.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as its key, so comparing by identity
        // matches each page to its key.
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The key is the page view, so it can be removed from the container directly.
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflating with attachToRoot false gives the view layout params from the container while
        // leaving it detached until the addView below.
        View view = layoutInflater.inflate(R.layout.adapter_most_searched, container, false);
        BookMostSearchedParentBean data = mData.get(position);
        ConstraintLayout clContent = view.findViewById(R.id.clContent);
        clContent.getLayoutParams().width = width;
        RecyclerView recyclerView = view.findViewById(R.id.rvBook);
        // A layout manager is created here unless the inflated layout already supplied one.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        }
        // Each page gets its own child adapter built from its entry's list, with the page position
        // passed along.
        HomeMostSearchedChildAdapter mAdapter = new HomeMostSearchedChildAdapter(data.getMostSearchedBeans(), position);
        mAdapter.setOnMostSearchedListener(data1 -> {
            if (onMostSearchedListener != null) {
                onMostSearchedListener.onItemMostSearchedClick(data1);
            }
        });
        recyclerView.setAdapter(mAdapter);
        // The page must be added to the container before it is returned, and destroyItem undoes
        // this when the page leaves.
        container.addView(view);
        return view;
    }

    public interface OnMostSearchedListener {
        void onItemMostSearchedClick(BookMostSearchedBean data);
    }

    public void setOnMostSearchedListener(final OnMostSearchedListener onMostSearchedListener) {
        this.onMostSearchedListener = onMostSearchedListener;
    }

    private OnMostSearchedListener onMostSearchedListener;
}
