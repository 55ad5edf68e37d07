/*
 * Names the discover tab for tracking after the channel its ViewPager currently shows; pager and
 * channels are assigned from outside and cleared on detach.
 */
package analytics;

import com.calvotia.track.page.PageNameFactor;

import androidx.viewpager.widget.ViewPager;

import com.calvotia.read.model.entity.ChannelInfoBean;

import java.util.List;

public class DiscoverChannelNameProvider implements PageNameFactor {

    public List channels;
    public ViewPager pager;

    @Override
    public void onDetachedView() {
        this.pager = null;
        this.channels = null;
    }

    @Override
    public boolean isPageTrackable(String screenName) {
        return "TabDiscover3Fragment".equals(screenName);
    }

    @Override
    public String getTrackPageName(String screenName) {
        if (this.pager != null && this.channels != null && !this.channels.isEmpty()) {
            // Current item 2 with a channel whose id is 57 gives discover_channel_57; an unset or
            // empty list gives an empty name.
            return "discover_channel_" + ((ChannelInfoBean) this.channels.get(this.pager.getCurrentItem())).getId();
        } else {
            return "";
        }
    }
}
