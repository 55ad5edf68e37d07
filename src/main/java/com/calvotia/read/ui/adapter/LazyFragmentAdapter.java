/*
 * Serves a caller-built list of lazy fragments to a ViewPager2 through FragmentStateAdapter. Each
 * page position maps to the list entry at that index.
 */
package com.calvotia.read.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.calvotia.common.view.BaseLazyFragment;

import java.util.List;

public class LazyFragmentAdapter extends FragmentStateAdapter {
    private List<BaseLazyFragment> fragments;

    public LazyFragmentAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, List<BaseLazyFragment> fragments) {
        super(fragmentManager, lifecycle);
        this.fragments = fragments;
    }

    @Override
    public Fragment createFragment(int position) {
        // Returns the existing instance from the list rather than creating a new one, so the
        // list's order fixes which fragment each page shows.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the pager shows no pages.
        return fragments == null ? 0 : fragments.size();
    }
}
