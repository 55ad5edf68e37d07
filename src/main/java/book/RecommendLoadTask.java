package book;

import com.calvotia.read.presenter.me.ActivityPresenter;

/** Loads the new-user activity entrance the Discover tab shows, through its presenter. */
public final class RecommendLoadTask implements Runnable {
    /** The Discover tab's page of the new-user activity (the recharge page asks for page 2). */
    public static final int DISCOVER_PAGE = 1;

    public final ActivityPresenter presenter;

    public RecommendLoadTask(ActivityPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.getNewUserActivity(DISCOVER_PAGE);
    }
}
