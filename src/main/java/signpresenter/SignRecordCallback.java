/*
 * onSuccess builds a day grid for each of three months: the one before the current month, the
 * current month and the one after. Each DateInfo whose formatted date is a key in the server's map
 * gets that day's SignDataBean parsed with Gson. The streak is read from today's entry. Both
 * results go to the view in one call, and failures go to onFail.
 */
package signpresenter;

import com.calvotia.common.http.callback.ResultCallback;
import com.calvotia.read.model.entity.DateInfo;
import com.calvotia.read.model.entity.HttpResult;
import com.calvotia.read.model.entity.SignDataBean;
import com.calvotia.read.model.entity.SignModelBean;
import com.calvotia.read.model.entity.SignRecordBean;
import com.calvotia.read.utils.CalendarUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import app.util.DateUtils;
import io.reactivex.disposables.Disposable;
import userprofile.SignPresenter;

/**
 * Answer to the check-in record request of the record page: the previous, current and next month
 * as day grids with each day's record, and the running streak (today's, or yesterday's while today's
 * record has none yet).
 */
public final class SignRecordCallback implements ResultCallback<HttpResult<SignRecordBean>> {
    public final SignPresenter presenter;

    public SignRecordCallback(SignPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(HttpResult<SignRecordBean> data) {
        // An answer that arrives after the view has detached is dropped.
        if (!presenter.isViewAttached()) {
            return;
        }
        if (!data.isSuccess()) {
            presenter.view.onFail(data.getCode(), data.getMessage());
            return;
        }
        SignRecordBean record = data.getData();
        Map<String, Object> days = record.getList();
        Gson gson = new Gson();
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        ArrayList<SignModelBean> months = new ArrayList<>();
        // m runs over three values, month - 1, month and month + 1, each passed to
        // CalendarUtils.buildMonthDays with the same year.
        for (int m = month - 1; m <= month + 1; m++) {
            List<DateInfo> infos = CalendarUtils.buildMonthDays(year, m, record.getFirst_check_in_at());
            for (DateInfo info : infos) {
                // Keys are the DateInfo's formatted date; the value is parsed by round-tripping it
                // through toString and Gson.
                Object day = days.get(info.formatDate());
                if (day != null) {
                    info.signDataBean = gson.fromJson(day.toString(), SignDataBean.class);
                } else if (m > month) {
                    info.signType = 1;
                }
            }
            SignModelBean bean = new SignModelBean();
            bean.setDateInfos(infos);
            // The month's name is taken from its first day; an empty grid is still added, without
            // a name.
            if (!infos.isEmpty()) {
                bean.setName(infos.get(0).name);
            }
            months.add(bean);
        }
        int streak = dayOf(gson, days, calendar);
        // The fallback applies only when today's entry exists but its day is 0; the streak is then
        // read from yesterday's entry. With no entry for today the streak stays 0.
        if (streak == 0 && days.get(DateUtils.formatTimestamp(calendar.getTimeInMillis(), "yyyy-MM-dd")) != null) {
            // Moves the shared calendar back one day; it is not used again afterwards.
            calendar.add(Calendar.DAY_OF_MONTH, -1);
            streak = dayOf(gson, days, calendar);
        }
        presenter.view.showSignRecords(streak, months);
    }

    private static int dayOf(Gson gson, Map<String, Object> days, Calendar calendar) {
        Object day = days.get(DateUtils.formatTimestamp(calendar.getTimeInMillis(), "yyyy-MM-dd"));
        // An absent date counts as a streak of 0.
        return day == null ? 0 : gson.fromJson(day.toString(), SignDataBean.class).getDay();
    }

    @Override
    public void onFail(int code, String msg) {
        if (presenter.isViewAttached()) {
            presenter.view.onFail(code, msg);
        }
    }

    @Override
    public void onDisposable(Disposable d) {
        presenter.addDisposable(d);
    }
}
