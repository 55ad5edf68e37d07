/*
 * Pager adapter that serves fragments from a caller-filled list: the page count is the list size,
 * and each page returns the fragment already stored at that index.
 */
package app.bookstore;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;

import pager.PagerAdapterBase;

public final class ChannelFragmentAdapter extends  PagerAdapterBase {

    public ArrayList fragments;

    @Override
    public final int getItemCount() {
        ArrayList arrayList = ChannelFragmentAdapter.this.fragments;
        // A null list reports zero pages. createFragment has no null check and relies on fragments
        // being set whenever the count is above zero.
        if (arrayList == null) {
            return 0;
        }
        return arrayList.size();
    }

    @Override
    public final Fragment createFragment(int i) {
        return (Fragment) ChannelFragmentAdapter.this.fragments.get(i);
    }

    public ChannelFragmentAdapter(FragmentManager fragmentManager, Lifecycle lifecycle){
        super(fragmentManager,lifecycle);

    }
}
