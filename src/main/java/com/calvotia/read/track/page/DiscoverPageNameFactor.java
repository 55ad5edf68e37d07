/*
 * Names the discover tab by the channel its pager currently shows. bindExtraData supplies the
 * pager and the channel list, getTrackPageName reads the pager position and looks up that channel,
 * and onDetachedView drops both references.
 */
package com.calvotia.read.track.page;

import androidx.viewpager.widget.ViewPager;

import com.calvotia.read.model.entity.ChannelInfoBean;
import com.calvotia.track.page.PageNameFactor;

import java.util.List;

public class DiscoverPageNameFactor implements PageNameFactor {

    public static final String PAGE_NAME_PREFIX = "discover_channel_";

    private ViewPager viewPager;
    private List<ChannelInfoBean> channelInfoBeans;


    @Override
    public boolean isPageTrackable(String pageName) {
        return "TabDiscover2Fragment".equals(pageName);
    }

    @Override
    public String getTrackPageName(String pageName) {
        // Before binding or after detach this returns an empty string. Otherwise the pager
        // position indexes the list, so the list needs an entry for every page. For example,
        // position 1 holding a channel with id 7 gives "discover_channel_7".
        if (viewPager != null && channelInfoBeans != null) {
            int postion = viewPager.getCurrentItem();
            ChannelInfoBean channelInfoBean = channelInfoBeans.get(postion);
            return PAGE_NAME_PREFIX + channelInfoBean.getId();
        } else {
            return "";
        }
    }

    @Override
    public void onDetachedView() {
        viewPager = null;
        channelInfoBeans = null;
    }


    public void bindExtraData(ViewPager viewPager, List<ChannelInfoBean> channelInfoBeans) {
        this.viewPager = viewPager;
        this.channelInfoBeans = channelInfoBeans;
    }
}
