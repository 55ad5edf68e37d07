package channel;

import com.calvotia.read.presenter.book.ChannelPresenter;

/** Loads the Discover tab's channels through its presenter, on the presenter's model. */
public final class ChannelLoadTask implements Runnable {
    public final ChannelPresenter presenter;

    public ChannelLoadTask(ChannelPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.getChannelList();
    }
}
