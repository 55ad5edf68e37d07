package action;

import com.calvotia.common.presenter.BasePresenter;
import com.calvotia.read.model.scheduler.DiscoverDialogScheduler;
import com.calvotia.read.ui.discover.DiscoverViewModel;
import com.calvotia.read.ui.fragment.BaseTabFragment;

/**
 * The Discover tab's home pop-up queue in its view model (limited-time offer, guide ad unlock,
 * bubble banner): each time the tab becomes visible it asks the view model to check and show what
 * is due.
 */
public class ListPresenter extends BasePresenter<BaseTabFragment> {
    public final DiscoverDialogScheduler scheduler;
    public final DiscoverViewModel model;

    public ListPresenter(DiscoverDialogScheduler scheduler, DiscoverViewModel model) {
        this.scheduler = scheduler;
        this.model = model;
    }

    public final void onVisible() {
        model.setDialogVisible(true);
        model.getSchedulerDialogInfoIfNeed();
    }
}
