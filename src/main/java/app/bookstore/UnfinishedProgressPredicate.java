/*
 * Index test over a bean's progress list that returns true when the entry at that index has task
 * status 0. TaskProgressDelegate uses it to find the first unfinished stage. An index outside the
 * list throws.
 */
package app.bookstore;

import com.calvotia.read.model.entity.MissionsBean;

import java.util.function.IntPredicate;

public final class UnfinishedProgressPredicate
    implements IntPredicate {

    public final MissionsBean.DailyBean dailyBean;

    public UnfinishedProgressPredicate(MissionsBean.DailyBean dailybean) {
        dailyBean = dailybean;
    }

    @Override
    public final boolean test(int v) {
        return ((MissionsBean.DailyBean)dailyBean.getProgress().get(v)).getTask_status() == 0;
    }
}
