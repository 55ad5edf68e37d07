/*
 * Defines the channel screen's roles: the presenter requests the list through getChannelList and
 * the view receives it through showChannels.
 */
package com.calvotia.read.model.book;

import com.calvotia.common.view.IBaseView;
import com.calvotia.read.model.entity.ChannelInfoBean;

import java.util.List;

public interface ChannelContract {

    interface IChannelModel {
    }

    interface IChannelView extends IBaseView {
        void showChannels(List<ChannelInfoBean> channelList);
    }

    interface IChannelPresenter {
        void getChannelList();
    }
}
