/*
 * Calls the model's category request with 1 and 100 on the calling thread, then posts the outcome
 * to the main handler. There the model's presenter passes the data or an error to its view.
 */
package classify;

import com.calvotia.common.BaseApp;
import com.calvotia.read.model.Categories;
import com.calvotia.read.model.book.ClassifyModel;
import com.calvotia.read.model.entity.BaseRefreshBean;
import com.calvotia.read.model.entity.HttpResult;

import presenters.BookClassifyPresenter;

/** Loads the category list on the model's executor and hands it to the attached view on the main thread. */
public final class LoadClassifyTask implements Runnable {
    public final ClassifyModel model;

    public LoadClassifyTask(ClassifyModel model) {
        this.model = model;
    }

    @Override
    public void run() {
        // Assigned exactly once below, so the posted lambda can read it.
        HttpResult<BaseRefreshBean<Categories>> result;
        try {
            result = model.getClassifyList(1, 100);
        } catch (RuntimeException e) {
            // A runtime exception becomes showError with code -1, and String.valueOf turns a null
            // message into "null".
            BaseApp.getHandler().post(() -> {
                BookClassifyPresenter presenter = model.presenter;
                // The attach check runs when the posted block runs on the main thread, because the
                // view may have detached during the request.
                if (presenter.isAttachView()) presenter.view.showError(-1, String.valueOf(e.getMessage()));
            });
            return;
        }
        BaseApp.getHandler().post(() -> {
            BookClassifyPresenter presenter = model.presenter;
            if (!presenter.isAttachView()) return;
            if (result.isSuccess()) {
                presenter.view.showClassifyInfo(result.getData());
            } else {
                // A server-side failure passes on the result's own code and message.
                presenter.view.showError(result.getCode(), result.getMessage());
            }
        });
    }
}
