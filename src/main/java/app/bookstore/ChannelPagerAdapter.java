package app.bookstore;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.calvotia.read.model.entity.ChannelInfoBean;

import java.util.List;

/**
 * Serves one fragment a page to a ViewPager, with page titles taken from channel beans at the same
 * index. The two lists must be index-aligned: getItem reads fragments, getPageTitle reads
 * channels.
 */
public final class ChannelPagerAdapter extends FragmentPagerAdapter {
    public List fragments;
    public List channels;

    /**
     * This constructor leaves both lists null, so getCount returns 0 until they are assigned.
     */
    public ChannelPagerAdapter(FragmentManager fm, int i) {
        super(fm, i);
    }

    /** One page a channel, only the shown page resumed (as the current Discover tab builds it). */
    public ChannelPagerAdapter(FragmentManager fm, List channels, List fragments) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.channels = channels;
        this.fragments = fragments;
    }

    @Override
    public final int getCount() {
        // A null fragment list is treated as empty rather than failing.
        if (this.fragments == null) {
            return 0;
        }
        return this.fragments.size();
    }

    @Override
    public final Fragment getItem(int position) {
        return (Fragment) this.fragments.get(position);
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        // Each entry in channels must be a ChannelInfoBean, and channels must be at least as long
        // as fragments.
        return ((ChannelInfoBean) this.channels.get(position)).getTitle();
    }
}
