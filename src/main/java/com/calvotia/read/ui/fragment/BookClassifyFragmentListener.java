package com.calvotia.read.ui.fragment;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * Listeners of the old genres tab and its category pages: a page's refresh asks for page 1 again and
 * replaces the list, its load-more asks for the helper's next page; the tab strip names each tab after
 * its category.
 */
public final class BookClassifyFragmentListener implements OnRefreshListener, OnLoadMoreListener,
        TabLayoutMediator.TabConfigurationStrategy {
    public final Object host;

    public BookClassifyFragmentListener(Object host) {
        this.host = host;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout layout) {
        ((BookClassifyFragment) host).requestBookList();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout layout) {
        BookClassifyFragment page = (BookClassifyFragment) host;
        page.refreshHelper.loadMoreData();
        page.requestPage();
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        tab.setText(((TabGenresFragment) host).classifyBeans.get(position).getName());
    }
}
