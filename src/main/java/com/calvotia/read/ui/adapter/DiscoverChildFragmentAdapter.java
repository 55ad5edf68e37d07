/*
 * Supplies the pages of a FragmentPagerAdapter from a prebuilt list of TabDiscoverChildFragment
 * instances, with each page's title taken from the ChannelInfoBean at the same index. The two
 * lists are matched only by position, so titles must hold at least as many entries as fragments.
 */
package com.calvotia.read.ui.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Lifecycle;

import com.calvotia.read.model.entity.ChannelInfoBean;
import app.ui.tabs.TabDiscoverChildFragment;

import java.util.List;

/**
 * 发现
 */
public class DiscoverChildFragmentAdapter extends FragmentPagerAdapter {

    private List<TabDiscoverChildFragment> fragments;
    private List<ChannelInfoBean> titles;

    public DiscoverChildFragmentAdapter(FragmentManager fm, Lifecycle lifecycle, List<ChannelInfoBean> titles, List<TabDiscoverChildFragment> fragments) {
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the visible page resumed, while
        // off-screen pages are held at STARTED.
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.titles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null fragments list yields zero pages, so getItem and getPageTitle are not asked for
        // any position in that case.
        return fragments == null ? 0 : fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position).getTitle();
    }
}
