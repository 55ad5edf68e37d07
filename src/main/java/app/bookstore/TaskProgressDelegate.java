/*
 * Binds mission rows of view type 6. Each row gets a title with a finished-over-max count, a
 * TaskProgressView fed the bean, a divider that depends on the previous row, and a status button.
 * The button's look comes from MissionAdapter's static lookups keyed on task status. Its label
 * gains a stage counter worked out with UnfinishedProgressPredicate over the bean's progress list.
 * Clicks are dispatched with tag 22 unless the status is 1.
 */
package app.bookstore;

import android.view.View;
import android.widget.TextView;

import com.calvotia.read.model.entity.MissionsBean;
import com.calvotia.read.ui.widget.TaskProgressView;

import java.util.ArrayList;
import java.util.stream.IntStream;

import ui.click.ClickDispatcher;
import ui.click.ItemDelegate;
import ui.click.ItemHolder;
import com.calvotia.read.R;

public final class TaskProgressDelegate
    implements ItemDelegate {

    public final MissionAdapter adapter;

    public TaskProgressDelegate(MissionAdapter missionadapter) {
        adapter = missionadapter;
    }

    @Override
    public final void bindItem(ItemHolder itemholder, Object obj, int i) {
        MissionsBean.DailyBean bean = (MissionsBean.DailyBean)obj;
        MissionAdapter adapter = this.adapter;
        // The previous row is read from the adapter's own task list, indexed by the bind position
        // i.
        ArrayList arraylist = adapter.tasks;
        TextView titleView = itemholder.getView(R.id.tv_name_0657);
        TextView button = itemholder.getView(R.id.tvStatus);
        TaskProgressView progressView = itemholder.getView(R.id.taskprogressview);
        View divider = itemholder.getView(R.id.divider);
        // Example: a title of Read with finish_num 3 and max 10 shows "Read(3/10)".
        titleView.setText(bean.getTitle() + "(" + bean.getFinish_num() + "/" + bean.getMax() + ")");
        progressView.setupDailyBean(bean);
        // The divider shows only when a previous row exists and that row has neither task_type 1
        // nor view type 1. The first row never shows one.
        int previous = i - 1;
        if (previous >= 0) {
            divider.setVisibility(((MissionsBean.DailyBean)arraylist.get(previous)).getTask_type() != 1
                    && ((MissionsBean.DailyBean)arraylist.get(previous)).getViewType() != 1 ? View.VISIBLE : View.GONE);
        } else {
            divider.setVisibility(View.GONE);
        }
        // Example for the label set below: stage statuses 2, 2, 0, 0 give a first unfinished index
        // of 2 and the suffix " (2/4)". When every stage is non-zero the suffix is " (4/4)". A
        // null or empty progress list adds nothing.
        button.setBackgroundResource(MissionAdapter.getButtonBackground(adapter, bean));
        button.setTextColor(button.getContext().getColor(MissionAdapter.getButtonColor(adapter, bean)));
        // Button label, followed by the first unfinished stage and the stage count
        button.setText(new StringBuilder(button.getResources().getString(MissionAdapter.getButtonText(adapter, bean)))
                .append(bean.getProgress() != null && !bean.getProgress().isEmpty()
                        ? new StringBuilder(" (").append(IntStream.range(0, bean.getProgress().size())
                                .filter(new UnfinishedProgressPredicate(bean))
                                .findFirst()
                                .orElse(bean.getProgress().size())).append("/")
                                .append(bean.getProgress().size()).append(")").toString()
                        : "").toString());
        // A null listener for status 1 removes any listener left on a reused holder.
        if (bean.getTask_status() != 1) {
            button.setOnClickListener(new ClickDispatcher(22, this, bean));
        } else {
            button.setOnClickListener(null);
        }
    }

    @Override
    public final boolean matches(Object obj) {
        return ((MissionsBean.DailyBean)obj).getViewType() == 6;
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.adapter_reader4_item_cover;
    }

    @Override
    public final boolean isItemClickable() {
        return false;
    }
}
