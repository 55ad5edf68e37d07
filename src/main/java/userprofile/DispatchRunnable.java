/*
 * Runs a posted piece of work selected by switchCase, with its inputs carried in six untyped
 * fields. Case 0 takes the three annotated month lists, the sign record and Gson from
 * SignDataLoader and wraps each list in a SignModelBean. It then works out the day count to show
 * from today's and yesterday's record entries and hands both to the view of the presenter reached
 * through the callback. Other switchCase values do nothing.
 */
package userprofile;

import com.google.gson.Gson;
import com.calvotia.read.model.entity.DateInfo;
import com.calvotia.read.model.entity.SignDataBean;
import com.calvotia.read.model.entity.SignModelBean;
import com.calvotia.read.model.entity.SignRecordBean;

import java.util.ArrayList;
import java.util.Calendar;

import app.util.DateUtils;

public final class DispatchRunnable implements Runnable {
    public final int switchCase;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;

    /**
     * Argument order must match the casts in run: for case 0 it is callback, previous, current and
     * next month lists, record, then Gson.
     */
    public DispatchRunnable(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, int switchCase) {
        this.switchCase = switchCase;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;

    }

    @Override
    public final void run() {
        switch (switchCase) {
            case 0: {
                // A value of the wrong type in any field fails on these casts with
                // ClassCastException.
                final SignCallback callback = (SignCallback) first;
                ArrayList lastList =(ArrayList) second;
                ArrayList currentList = (ArrayList)third;
                ArrayList nextList = (ArrayList)fourth;
                SignRecordBean signRecord = (SignRecordBean) fifth;
                Gson gson = (Gson) sixth;

                SignPresenter mPresenter = callback.presenter;
                ArrayList<SignModelBean> signModels = new ArrayList<>();

                // Models are added in the order previous, current, next, and each takes its name
                // from its first DateInfo; an empty list leaves the name unset.
                SignModelBean lastModel = new SignModelBean();
                if (lastList.size() > 0) {
                    lastModel.setName(((DateInfo)lastList.get(0)).name);
                }

                lastModel.setDateInfos(lastList);
                signModels.add(lastModel);

                SignModelBean currentModel = new SignModelBean();
                currentModel.setDateInfos(currentList);
                if (currentList.size() > 0) {
                    currentModel.setName(((DateInfo)currentList.get(0)).name);
                }

                signModels.add(currentModel);

                SignModelBean nextModel = new SignModelBean();
                nextModel.setDateInfos(nextList);
                if (nextList.size() > 0) {
                    nextModel.setName(((DateInfo)nextList.get(0)).name);
                }

                signModels.add(nextModel);

                Calendar cale = Calendar.getInstance();
                // Record entries are looked up by the date formatted yyyy-MM-dd, and each entry's
                // toString() is parsed as JSON into a SignDataBean.
                String today = DateUtils.formatTimestamp(cale.getTimeInMillis(), "yyyy-MM-dd");
                Object todaySignDataBean = signRecord.getList().get(today);
                if (null != todaySignDataBean) {
                    SignDataBean signDataBean = gson.fromJson(todaySignDataBean.toString(), SignDataBean.class);
                    if (signDataBean.getDay() == 0) {
                        //表明今天未签到   获取昨天的签到数据
                        cale.add(Calendar.DAY_OF_MONTH, -1);
                        // cale was moved back one day in place, so this key is the day before the
                        // same instant.
                        String yt = DateUtils.formatTimestamp(cale.getTimeInMillis(), "yyyy-MM-dd");
                        Object ytSignDataBean = signRecord.getList().get(yt);
                        if (null != ytSignDataBean) {
                            SignDataBean ytDataBean = gson.fromJson(ytSignDataBean.toString(), SignDataBean.class);
                            // Example: today's day is 0 and yesterday's is 5, so 5 is shown; had
                            // today's been 3, it would be shown directly.
                            mPresenter.view.showSignRecords(ytDataBean.getDay(), signModels);
                        }else {
                            //表明 签到断了
                            mPresenter.view.showSignRecords(0, signModels);

                        }
                    } else {
                        //表明 今天签到了
                        mPresenter.view.showSignRecords(signDataBean.getDay(), signModels);
                    }
                } else {
                    //表明 签到断了
                    mPresenter.view.showSignRecords(0, signModels);
                }
                return;
            }
        }
    }
}
