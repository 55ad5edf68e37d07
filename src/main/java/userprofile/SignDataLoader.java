/*
 * Builds day lists for the previous, current and next month, attaches each day's parsed sign entry
 * from the record, then posts the lists to the app handler. There, DispatchRunnable case 0 turns
 * them into view models. The DateInfo objects are filled in on this background thread before the
 * post hands them over.
 */
package userprofile;

import com.calvotia.common.BaseApp;

import com.google.gson.Gson;
import com.calvotia.read.model.entity.DateInfo;
import com.calvotia.read.model.entity.SignDataBean;
import com.calvotia.read.model.entity.SignRecordBean;
import com.calvotia.read.utils.CalendarUtils;

import java.util.ArrayList;

public final class SignDataLoader implements Runnable {
    public final SignCallback callback;
    public final int year;
    public final int month;
    public final SignRecordBean signRecord;
    public final Gson gson;

    public SignDataLoader(SignCallback callback, int year, int month, SignRecordBean signRecord, Gson gson) {
        this.callback = callback;
        this.year = year;
        this.month = month;
        this.signRecord = signRecord;
        this.gson = gson;
    }

    @Override
    public final void run() {
        // month comes from Calendar.MONTH, so month - 1 is -1 in January and month + 1 is 12 in
        // December; these values are passed to CalendarUtils unchanged.
        ArrayList<DateInfo> lastList = CalendarUtils.buildMonthDays(year, month - 1, signRecord.getFirst_check_in_at());
        ArrayList<DateInfo> currentList = CalendarUtils.buildMonthDays(year, month, signRecord.getFirst_check_in_at());
        ArrayList<DateInfo> nextList = CalendarUtils.buildMonthDays(year, month + 1, signRecord.getFirst_check_in_at());

        //上一月的签到数据
        if (lastList.size() > 0) {
            for (DateInfo dateInfo : lastList) {
                // Days are matched to record entries by formatDate(), and a matching entry's
                // toString() is parsed as JSON.
                Object object = signRecord.getList().get(dateInfo.formatDate());
                if (null != object) {
                    SignDataBean signData = gson.fromJson(object.toString(), SignDataBean.class);
                    dateInfo.signDataBean = signData;
                }
            }
        }
        //当前月的签到数据
        if (currentList.size() > 0) {
            for (DateInfo dateInfo : currentList) {
                Object object = signRecord.getList().get(dateInfo.formatDate());
                if (null != object) {
                    SignDataBean signData = gson.fromJson(object.toString(), SignDataBean.class);
                    dateInfo.signDataBean = signData;
                }
            }
        }
        //下一月的签到数据
        if (nextList.size() > 0) {
            for (DateInfo dateInfo : nextList) {
                Object object = signRecord.getList().get(dateInfo.formatDate());
                if (null != object) {
                    SignDataBean signData = gson.fromJson(object.toString(), SignDataBean.class);
                    dateInfo.signDataBean = signData;
                } else {
                    // Only next-month days without an entry get signType 1; days in the other two
                    // months without an entry keep their default.
                    dateInfo.signType = 1;
                }
            }
        }

        // The arguments follow DispatchRunnable's positional casts for case 0, so reordering them
        // breaks that step.
        BaseApp.getHandler().post(new DispatchRunnable(callback,lastList,currentList,nextList,signRecord,gson,0));
    }
}
