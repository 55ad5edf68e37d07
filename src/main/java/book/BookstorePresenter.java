/*
 * Registers a placeholder scheduler task for the recommendation request when the presenter is
 * built, and finishes it by name when onRecommend gets the answer. A usable answer first queues a
 * second task that shows the pop-up, and the request task is finished after that. The two tasks
 * share the scheduler and the attached view.
 */
package book;

import com.calvotia.common.presenter.BasePresenter;
import com.calvotia.read.model.book.BookRecommendModel;
import com.calvotia.read.model.entity.BookRecommendBean;
import com.calvotia.read.model.scheduler.DiscoverDialogScheduler;
import com.calvotia.read.ui.fragment.BaseTabFragment;
import com.calvotia.read.utils.scheduler.Scheduler;

import java.util.List;

/**
 * The Discover tab's book recommendation pop-up: the request is a scheduler step, and the pop-up
 * waits for the ones before it. A failed or empty answer shows nothing.
 */
public class BookstorePresenter extends BasePresenter<BaseTabFragment> {
    public final BookRecommendModel model = new BookRecommendModel();
    public final DiscoverDialogScheduler scheduler;

    public BookstorePresenter(DiscoverDialogScheduler scheduler) {
        this.scheduler = scheduler;
        scheduler.addTask(new Scheduler.BaseTask() {
            @Override
            public void run() {
            }

            @Override
            public String name() {
                return DiscoverDialogScheduler.BookRecommendDialogRequest;
            }
        });
    }

    public final void onRecommend(final BookRecommendBean bean) {
        // A detached view, a null bean or a bean without a novel queues nothing, and only the
        // request step is finished.
        if (isAttachView() && bean != null && bean.getNovel() != null) {
            scheduler.addTask(new Scheduler.BaseTask() {
                @Override
                public void run() {
                    // If the view detached after the task was queued, nothing is shown and the
                    // task marks itself finished by name instead.
                    if (isAttachView()) view.showBookRecommend(bean);
                    else scheduler.finishTask(name());
                }

                @Override
                public String name() {
                    return DiscoverDialogScheduler.BookRecommendDialogShow;
                }

                @Override
                public List<String> depends() {
                    return scheduler.getBookRecommendDialogDependTasks();
                }
            });
        }
        // Reached on every call, including the null path, and only after any show task has been
        // queued.
        scheduler.finishTask(DiscoverDialogScheduler.BookRecommendDialogRequest);
    }
}
