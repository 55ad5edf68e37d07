/*
 * Supplies pager pages from one of three sources, chosen by kind. Kind 0 reads pageFragments of a
 * BookCollectFragmentV2, kind 1 reads pages of a ReadRecordFragment, and any other kind treats
 * source as an ArrayList of fragments. createFragment and getItemCount index the same source, so
 * page counts and pages stay aligned.
 */
package com.calvotia.read.ui.library;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import com.calvotia.common.view.BaseFragmentV2;

import java.util.ArrayList;

import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class BookCollectPagerAdapter extends FragmentStateAdapter {

    public Object source;
    /**
     * The two-argument constructor sets kind to 2 and leaves source null; a fragment list can be
     * assigned to the public source field later.
     */
    public final int kind;

    public BookCollectPagerAdapter(BaseFragmentV2 source, FragmentManager fragmentManager, Lifecycle lifecycle, int kind) {
        super(fragmentManager, lifecycle);
        this.kind = kind;
        this.source = source;
    }

    public BookCollectPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
        this.kind = 2;
    }


    @Override
    public Fragment createFragment(int position) {
        switch (kind) {
            case 0:
                return ((BookCollectFragmentV2) source).pageFragments.get(position);
            case 1:
                return ((ReadRecordFragment) source).pages.get(position);
            default:
                return ((ArrayList<Fragment>) source).get(position);
        }
    }

    @Override
    public int getItemCount() {
        switch (kind) {
            case 0:
                return ((BookCollectFragmentV2) source).pageFragments.size();
            case 1:
                return ((ReadRecordFragment) source).pages.size();
            default:
                ArrayList<Fragment> fragments = (ArrayList<Fragment>) source;
                // A null list counts as zero pages.
                return fragments == null ? 0 : fragments.size();
        }
    }
}
