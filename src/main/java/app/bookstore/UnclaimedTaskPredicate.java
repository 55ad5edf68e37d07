/*
 * Tests whether the progress stage at a given index of one daily task still has task status 0.
 * This lets it filter index streams with IntPredicate.
 */
package app.bookstore;

import com.calvotia.read.model.entity.MissionsBean;

import java.util.function.IntPredicate;

public final class UnclaimedTaskPredicate implements IntPredicate {
    public final MissionsBean.DailyBean dailyBean;

    public UnclaimedTaskPredicate(MissionsBean.DailyBean dailyBean) {
        this.dailyBean = dailyBean;
    }

    @Override // java.util.function.IntPredicate
    public final boolean test(int i) {
        // The index is passed straight to getProgress().get, so the caller must keep it within
        // that list's range.
        return dailyBean.getProgress().get(i).getTask_status() == 0;
    }
}
