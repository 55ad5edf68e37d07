package presenter;

import com.calvotia.common.http.callback.ResultCallback;
import com.calvotia.read.model.entity.ChannelInfoBean;
import com.calvotia.read.model.entity.HttpResult;

import java.util.List;

/** What ChannelModel.loadChannels hands the channel list, or the failure, to. */
public interface ChannelListener extends ResultCallback<HttpResult<List<ChannelInfoBean>>> {
}
