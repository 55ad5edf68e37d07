// Stand-in for BannerViewPager (com.zhpan, not served); only the members this app calls.
package com.zhpan.bannerview;

import adapter.LoopRecyclerAdapter;
import adapter.OnPageClickListener;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.zhpan.indicator.base.BaseIndicatorView;
import java.util.ArrayList;
import java.util.List;

/** A plain ViewPager2 with an optional indicator under it; it turns a page every interval while looping. */
public class BannerViewPager<T> extends FrameLayout implements DefaultLifecycleObserver {
    private final ViewPager2 pager;
    private LoopRecyclerAdapter<T> adapter;
    private BaseIndicatorView indicator;
    private int indicatorVisibility = View.VISIBLE;
    private OnPageClickListener clickListener;
    private boolean canLoop = true;
    private boolean autoPlay = true;
    private int interval = 3000;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (adapter != null && adapter.items.size() > 1) {
                // After the last adapter item this smooth-scrolls back across every page to
                // position 0, whereas BannerViewPager wraps on seamlessly.
                pager.setCurrentItem(pager.getCurrentItem() + 1 < adapter.getItemCount() ? pager.getCurrentItem() + 1 : 0, true);
                postDelayed(this, interval);
            }
        }
    };

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager2(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (indicator != null && adapter != null && !adapter.items.isEmpty()) indicator.onPageSelected(position % adapter.items.size());
            }
        });
        // A tap on a page reaches the click listener with the page's index in the data; without one, the
        // adapter's own page click (its click binding) stays.
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        pages.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                if (clickListener != null) view.setOnClickListener(v -> {
                    int position = pages.getChildAdapterPosition(v);
                    if (clickListener != null && position != RecyclerView.NO_POSITION && !adapter.items.isEmpty()) {
                        clickListener.onPageClick(position % adapter.items.size());
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    public BannerViewPager<T> setAdapter(LoopRecyclerAdapter<T> adapter) {
        this.adapter = adapter;
        return this;
    }

    public LoopRecyclerAdapter<T> getAdapter() {
        return adapter;
    }

    public BannerViewPager<T> setUserInputEnabled(boolean enabled) {
        pager.setUserInputEnabled(enabled);
        return this;
    }

    public BannerViewPager<T> setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        return this;
    }

    public BannerViewPager<T> setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public BannerViewPager<T> setInterval(int interval) {
        this.interval = interval;
        return this;
    }

    public BannerViewPager<T> setIndicatorView(BaseIndicatorView indicator) {
        if (this.indicator != null) removeView(this.indicator);
        this.indicator = indicator;
        indicator.setVisibility(indicatorVisibility);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        return this;
    }

    public BannerViewPager<T> setIndicatorVisibility(int visibility) {
        indicatorVisibility = visibility;
        if (indicator != null) indicator.setVisibility(visibility);
        return this;
    }

    /** The app's indicators draw their own colours, style and radius. */
    public BannerViewPager<T> setIndicatorSliderColor(int normalColor, int checkedColor) {
        return this;
    }

    public BannerViewPager<T> setIndicatorStyle(int style) {
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderRadius(int normalRadius, int checkedRadius) {
        return this;
    }

    /**
     * The gap is ignored here too; the real setter sets the space between indicator dots.
     */
    public BannerViewPager<T> setIndicatorSliderGap(int gap) {
        return this;
    }

    public BannerViewPager<T> setOnPageClickListener(OnPageClickListener listener) {
        clickListener = listener;
        return this;
    }

    public BannerViewPager<T> registerOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        // The callback is registered straight on the inner ViewPager2, so it gets raw adapter
        // positions that are not reduced to the data size, unlike BannerViewPager, which passes on
        // the real positions.
        pager.registerOnPageChangeCallback(callback);
        return this;
    }

    public BannerViewPager<T> setLifecycleRegistry(Lifecycle lifecycle) {
        lifecycle.addObserver(this);
        return this;
    }

    public void create(List<T> data) {
        adapter.loop = canLoop;
        pager.setAdapter(adapter);
        refreshData(data);
    }

    public void refreshData(List<T> data) {
        stopLoop();
        adapter.setItems(new ArrayList<>(data));
        if (indicator != null) indicator.setPageSize(data.size());
        startLoop();
    }

    public int getCurrentItem() {
        return adapter == null || adapter.items.isEmpty() ? 0 : pager.getCurrentItem() % adapter.items.size();
    }

    public void startLoop() {
        removeCallbacks(turn);
        if (autoPlay && canLoop) postDelayed(turn, interval);
    }

    public void stopLoop() {
        removeCallbacks(turn);
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        stopLoop();
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        startLoop();
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        stopLoop();
    }

    public void onDestroy() {
        stopLoop();
    }
}
