package presenter;

import com.calvotia.common.presenter.BasePresenter;
import com.calvotia.common.view.IBaseView;

/**
 * Presenter of the library tab (TabLibraryFragment). The tab's pages load through their own view
 * models, so it only holds the tab while attached.
 */
public class TabLibraryPresenter extends BasePresenter<IBaseView> {

    public TabLibraryPresenter(IBaseView view) {
        attachView(view);
    }
}
