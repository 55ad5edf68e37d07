package com.calvotia.read.model.book;

import com.calvotia.common.view.BaseView;

import java.util.List;

/**
 * Groups the model, view and presenter roles for the channel list.
 */
public interface ChannelContract {

    interface IChannelModel {
    }

    interface IChannelView extends BaseView {
        void showChannels(List channelList);
    }

    interface IChannelPresenter {
    }
}
