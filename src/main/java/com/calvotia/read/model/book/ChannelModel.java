/*
 * Loads the channel list by creating the BookApi client on first use and reusing it afterwards,
 * then handing its getChannelList request and the caller's listener to BaseModel.subscribe.
 */
package com.calvotia.read.model.book;

import com.calvotia.common.model.BaseModel;

import app.api.ApiConfig;
import com.calvotia.read.net.BookApi;

import presenter.ChannelListener;

public class ChannelModel extends BaseModel implements ChannelContract.IChannelModel {
    private BookApi bookApi;

    public final void loadChannels(ChannelListener listener) {
        if (bookApi == null) {
            bookApi = new ApiConfig().create(BookApi.class);
        }
        subscribe(bookApi.getChannelList(), listener);
    }
}
