/*
 * Drives the check-in screen. It covers plain and ad-backed check-ins, the check-in extra reward,
 * a lucky-lottery draw and its result, and two calendar views built from check-in records. Record
 * replies carry a map from yyyy-MM-dd keys to sign data. signRecord7V2 turns that map into a
 * seven-day strip anchored on the server clock. signRecordV2 builds three month grids on a
 * background thread and posts the result to the main handler. The ResultCallback requests send
 * rejections and failures to mView.onFail and drop replies once the view detaches.
 */
package com.calvotia.read.presenter.me;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.calvotia.common.http.callback.ResultCallback;
import com.calvotia.common.presenter.BasePresenter;
import app.util.DateUtils;
import com.calvotia.read.App;
import com.calvotia.read.model.entity.DateInfo;
import com.calvotia.read.model.entity.HttpResult;
import com.calvotia.read.model.entity.LuckyLotteryBean;
import com.calvotia.read.model.entity.LuckyLotteryResultBean;
import com.calvotia.read.model.entity.RewardAdsReportBean;
import com.calvotia.read.model.entity.SignDataBean;
import com.calvotia.read.model.entity.SignModelBean;
import com.calvotia.read.model.entity.SignRecordBean;
import com.calvotia.read.model.me.SignV2Contract;
import com.calvotia.read.model.me.LuckyModel;
import com.calvotia.read.model.me.SignV2Model;
import com.calvotia.read.presenter.ViewResultCallback;
import com.calvotia.read.utils.CalendarUtils;

import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

@SuppressWarnings("all")
public class SignV2Presenter extends BasePresenter<SignV2Contract.ISignV2View> implements SignV2Contract.ISignV2Presenter {
    /**
     * Used only by dateToStamp, which runs on the callback thread. It parses in the default locale
     * and time zone, and a SimpleDateFormat instance is not thread-safe.
     */
    private SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");

    private SignV2Model model = SignV2Model.newInstance();
    private final LuckyModel luckyModel = LuckyModel.newInstance();
    /**
     * Handed back with the seven-day record; set by the older Rewards tab's request for it.
     */
    private boolean isJump;

    /**
     * The seven-day record; isJump comes back with it (whether the site check-in dialog may open).
     */
    public void signRecord7V2(String start_date, String end_date, boolean isJump) {
        // isJump is kept in a field, and the two-argument signRecord7V2 never resets it. It
        // therefore returns whatever the last three-argument call stored, or false before any. A
        // second call made before the first reply changes the flag that both replies report.
        this.isJump = isJump;
        signRecord7V2(start_date, end_date);
    }

    /**
     * viewAds true claims today's check-in through the watched-ad call; false is a plain check-in.
     */
    public void signV2(boolean viewAds) {
        if (viewAds) {
            requestAdSign();
        } else {
            signV2();
        }
    }

    public void requestAdSign() {
        // The ViewResultCallback requests pass only the unwrapped data to onResult; failures and
        // detachment are handled inside ViewResultCallback, not here.
        model.requestAdSign(new ViewResultCallback<String>(this) {
            @Override
            protected void onResult(String data) {
                mView.requestAdSign(data);
            }
        });
    }

    /**
     * Claims the check-in's extra reward before the site check-in page opens.
     */
    public void getSignReward() {
        // This uses the same model call as signExtraReward(int), but here the bonus shown comes
        // from the reply rather than from the caller.
        model.signExtraReward(new ViewResultCallback<RewardAdsReportBean>(this) {
            @Override
            protected void onResult(RewardAdsReportBean data) {
                // A null reply is sent as an empty string rather than as a number.
                mView.getSignReward(data == null ? "" : String.valueOf(data.getBonus()));
            }
        });
    }

    public void requestLuckyLottery() {
        luckyModel.requestLuckyLottery(new ViewResultCallback<LuckyLotteryBean>(this) {
            @Override
            protected void onResult(LuckyLotteryBean data) {
                mView.requestLuckyLottery(data);
            }
        });
    }

    public void finishLuckyResult(String code) {
        luckyModel.finishLuckyResult(code, new ViewResultCallback<LuckyLotteryResultBean>(this) {
            @Override
            protected void onResult(LuckyLotteryResultBean data) {
                mView.finishLuckyResult(data);
            }
        });
    }

    public void signV2() {
        model.signV2(new ResultCallback<HttpResult<RewardAdsReportBean>>() {
            @Override
            public void onSuccess(HttpResult<RewardAdsReportBean> data) {
                if (isAttachView()) {
                    if (data.isSuccess()) {
                        // The base bonus and the extra-reward bonus go to the view in one call,
                        // and signExtraReward reuses this same view method.
                        mView.signV2(data.getData().getBonus(),data.getData().getExtra_reward_bonus());
                    } else {
                        mView.onFail(data.getCode(), data.getMessage());
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (isAttachView()) {
                    mView.onFail(code, msg);
                }
            }

            @Override
            public void onDisposable(Disposable disposable) {
                setDisposable(disposable);
            }
        });
    }


    public void signExtraReward(int extraCoin) {
        model.signExtraReward(new ResultCallback<HttpResult<RewardAdsReportBean>>() {
            @Override
            public void onSuccess(HttpResult<RewardAdsReportBean> httpInfo) {
                if (isAttachView()) {
                    if (httpInfo.isSuccess()) {
                        // The reply is checked only for isSuccess(), and the view is told the
                        // caller's extraCoin with 0 extra. For example, signExtraReward(20) ends
                        // in mView.signV2(20, 0).
                        mView.signV2(extraCoin, 0);
                    } else {
                        mView.onFail(httpInfo.getCode(), httpInfo.getMessage());
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (isAttachView()) {
                    mView.onFail(code, msg);
                }
            }

            @Override
            public void onDisposable(Disposable disposable) {
                setDisposable(disposable);
            }
        });
    }

    public void signRecordV2(String start_date, String end_date) {
        model.requestSignRange(start_date, end_date, new ResultCallback<HttpResult<SignRecordBean>>() {
            @Override
            public void onSuccess(HttpResult<SignRecordBean> httpInfo) {
                if (isAttachView()) {
                    if (httpInfo.isSuccess()) {
                        Gson gson = new Gson();
                        SignRecordBean recordBean = httpInfo.getData();
                        int year = Calendar.getInstance().get(Calendar.YEAR);
                        // Both values are read on the callback thread. Calendar.MONTH is
                        // zero-based, and the neighbouring months are passed below as mouth - 1
                        // and mouth + 1 with no wrapping here, so in January buildMonthDays
                        // receives -1 and in December 12.
                        int mouth = Calendar.getInstance().get(Calendar.MONTH);

                        // The grids and their JSON parsing run off the main thread; all view work
                        // waits for the handler post below.
                        AsyncTask.execute(() -> {
                            List<DateInfo> dateInfoListLast = CalendarUtils.buildMonthDays(year, mouth - 1, recordBean.getFirst_check_in_at());
                            List<DateInfo> dateInfoListCurrent = CalendarUtils.buildMonthDays(year, mouth, recordBean.getFirst_check_in_at());
                            List<DateInfo> dateInfoListNext = CalendarUtils.buildMonthDays(year, mouth + 1, recordBean.getFirst_check_in_at());


                            if (dateInfoListLast != null && dateInfoListLast.size() > 0) {
                                for (DateInfo dateInfo : dateInfoListLast) {
                                    String key = dateInfo.formatDate();
                                    // Each record entry is turned back into text with toString()
                                    // and parsed as a SignDataBean; a day with no entry keeps
                                    // none.
                                    Object object = recordBean.getList().get(key);
                                    if (object != null) {
                                        dateInfo.setSignDataBean(gson.fromJson(object.toString(), SignDataBean.class));
                                    }
                                }
                            }


                            if (dateInfoListCurrent != null && dateInfoListCurrent.size() > 0) {
                                for (DateInfo dateInfo : dateInfoListCurrent) {
                                    String key = dateInfo.formatDate();
                                    Object object = recordBean.getList().get(key);
                                    if (object != null) {
                                        dateInfo.setSignDataBean(gson.fromJson(object.toString(), SignDataBean.class));
                                    }
                                }
                            }

                            if (dateInfoListNext != null && dateInfoListNext.size() > 0) {
                                for (DateInfo dateInfo : dateInfoListNext) {
                                    String key = dateInfo.formatDate();
                                    Object object = recordBean.getList().get(key);
                                    if (object != null) {
                                        dateInfo.setSignDataBean(gson.fromJson(object.toString(), SignDataBean.class));
                                    } else {
                                        // Only next-month days get a sign type here: one with no
                                        // record is marked 1, while previous- and current-month
                                        // days without a record stay as built.
                                        dateInfo.setSignType(1);
                                    }
                                }
                            }

                            App.getHandler().post(() -> {
                                // The attach check is repeated because the view may have detached
                                // while the grids were built.
                                if (!isAttachView()) {
                                    return;
                                }
                                List<SignModelBean> signModelBeans = new ArrayList<>();
                                // The order is fixed as previous, current, next. Each grid is
                                // named after its first DateInfo, and a null or empty grid still
                                // gets a SignModelBean, just without a name.
                                SignModelBean lastSign = new SignModelBean();

                                if (dateInfoListLast != null && dateInfoListLast.size() > 0) {
                                    lastSign.setName(dateInfoListLast.get(0).getName());
                                }
                                lastSign.setDateInfos(dateInfoListLast);
                                signModelBeans.add(lastSign);

                                SignModelBean currentSign = new SignModelBean();
                                currentSign.setDateInfos(dateInfoListCurrent);
                                if (dateInfoListCurrent != null && dateInfoListCurrent.size() > 0) {
                                    currentSign.setName(dateInfoListCurrent.get(0).getName());
                                }
                                signModelBeans.add(currentSign);

                                SignModelBean nextSign = new SignModelBean();
                                nextSign.setDateInfos(dateInfoListNext);
                                if (dateInfoListNext != null && dateInfoListNext.size() > 0) {
                                    nextSign.setName(dateInfoListNext.get(0).getName());
                                }
                                signModelBeans.add(nextSign);


                                // This works out the count sent with the grids. It is today's day
                                // value; if that is 0, it is yesterday's value instead, and 0 when
                                // the needed record is missing. For example, today with day 0 and
                                // yesterday with day 4 gives 4. "Today" here comes from the device
                                // clock, unlike signRecord7V2, which uses the server clock.
                                Calendar calendar = Calendar.getInstance();
                                String currentDate = DateUtils.stampToDate(calendar.getTimeInMillis(), "yyyy-MM-dd");
                                Object currObject = recordBean.getList().get(currentDate);
                                if (currObject != null) {
                                    SignDataBean signDataBean = gson.fromJson(currObject.toString(), SignDataBean.class);
                                    if (signDataBean.getDay() == 0) {
                                        calendar.add(Calendar.DATE, -1);
                                        String lastDate = DateUtils.stampToDate(calendar.getTimeInMillis(), "yyyy-MM-dd");

                                        Object lastObjest = recordBean.getList().get(lastDate);
                                        if (lastObjest != null) {
                                            SignDataBean lastSignData = gson.fromJson(lastObjest.toString(), SignDataBean.class);
                                            mView.signRecordV2(signModelBeans, lastSignData.getDay());
                                        } else {
                                            mView.signRecordV2(signModelBeans, 0);
                                        }
                                    } else {
                                        mView.signRecordV2(signModelBeans, signDataBean.getDay());
                                    }
                                } else {
                                    mView.signRecordV2(signModelBeans, 0);
                                }
                            });
                        });

                    } else {
                        mView.onFail(httpInfo.getCode(), httpInfo.getMessage());
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (isAttachView()) {
                    mView.onFail(code, msg);
                }
            }

            @Override
            public void onDisposable(Disposable disposable) {
                setDisposable(disposable);
            }
        });
    }


    public void signRecord7V2(String start_date, String end_date) {
        model.requestSignRange(start_date, end_date, new ResultCallback<HttpResult<SignRecordBean>>() {
            @Override
            public void onSuccess(HttpResult<SignRecordBean> httpInfo) {
                if (isAttachView()) {
                    if (httpInfo.isSuccess()) {
                        List<DateInfo> dateInfoList = new ArrayList<>();
                        int number = 0;
                        String first_check_in_at = httpInfo.getData().getFirst_check_in_at();
                        if (!TextUtils.isEmpty(first_check_in_at)) {
                            // Whole days since the first check-in, measured on the server clock:
                            // the millisecond gap divided by 86,400,000 and truncated, so 2.5 days
                            // gives 2. An empty date keeps 0. An unparsable one counts from epoch
                            // 0 and is capped to 3. A first check-in later than the server clock
                            // gives a negative count.
                            number = (int) ((DateUtils.getServerTimeStamp() - dateToStamp(first_check_in_at)) / (1000 * 60 * 60 * 24));
                            if (number > 3) {
                                number = 3;
                            }
                        }

                        // The window starts number days before today, so today sits at index
                        // number. With 2, the strip holds two past days, today and four later
                        // days. A negative number matches no branch and leaves the list empty.
                        if (number == 0) {
                            dateInfoList.addAll(formatDate(0, httpInfo.getData().getList()));
                        } else if (number == 1) {
                            dateInfoList.addAll(formatDate(-1, httpInfo.getData().getList()));
                        } else if (number == 2) {
                            dateInfoList.addAll(formatDate(-2, httpInfo.getData().getList()));
                        } else if (number == 3) {
                            dateInfoList.addAll(formatDate(-3, httpInfo.getData().getList()));
                        }

                        // signSuc and day stay false and 0 when today has no entry or the entry
                        // parses to null.
                        String times = new SimpleDateFormat("yyyy-MM-dd").format(DateUtils.getServerTimeStamp());
                        Object object = httpInfo.getData().getList().get(times);

                        boolean signSuc = false;
                        int day = 0;
                        if (object != null) {
                            Gson gson = new Gson();
                            SignDataBean dateBean = gson.fromJson(object.toString(), SignDataBean.class);
                            if (dateBean != null) {
                                signSuc = dateBean.isSign();
                                day = dateBean.getDay();
                            }
                        }

                        mView.signRecordV2(dateInfoList, httpInfo.getData(), signSuc, day, isJump);
                    } else {
                        mView.onFail(httpInfo.getCode(), httpInfo.getMessage());
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (isAttachView()) {
                    mView.onFail(code, msg);
                }
            }

            @Override
            public void onDisposable(Disposable disposable) {
                setDisposable(disposable);
            }
        });
    }



    /**
     * Builds seven consecutive days starting add days from the server's today. The day whose key
     * equals today's key gets type 3 and today; later days get 4 and earlier ones 2. Sign data is
     * attached wherever signMap has the key. With add = -3 the types run 2, 2, 2, 3, 4, 4, 4.
     */
    private List<DateInfo> formatDate(int add, Map<String, Object> signMap) {
        List<DateInfo> dateInfoList = new ArrayList<>();
        Gson gson = new Gson();

        Calendar calendar = Calendar.getInstance();
        // The calendar keeps the server's time of day, so every stepped day carries that same
        // clock time and the comparison below turns on the day alone.
        calendar.setTimeInMillis(DateUtils.getServerTimeStamp());

        String lastDate = DateUtils.stampToDate(DateUtils.getServerTimeStamp(), "yyyy-MM-dd");
        Long serverDate = DateUtils.getServerTimeStamp();

        if (add != 0) {
            calendar.add(Calendar.DAY_OF_MONTH, add);
        }

        for (int i = 0; i < 7; i++) {
            DateInfo info = new DateInfo();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            int week = calendar.get(Calendar.DAY_OF_WEEK);

            info.setCanSelect(true);
            info.setYear(year);
            info.setMonth(month);
            info.setDay(day);
            info.setWeek(week);
            info.setTimestamp(calendar.getTimeInMillis());

            String key = DateUtils.stampToDate(calendar.getTimeInMillis(), "yyyy-MM-dd");

            if (lastDate.equals(key)) {
                //可以签到
                info.setSignType(3);
                info.setToday(true);
            } else {
                // Both sides are scaled the same way (truncated to seconds, then times 60), so the
                // test is whether this day's moment lies after the server's now.
                Long currSeconds = (serverDate / 1000) * 60;
                Long lastDateSeconds = (calendar.getTimeInMillis() / 1000) * 60;
                if (currSeconds < lastDateSeconds) {
                    //不可签到
                    info.setSignType(4);
                } else {
                    //可以补签
                    info.setSignType(2);
                }
                info.setToday(false);
            }

            Object object = signMap.get(key);
            if (object != null) {
                info.setSignDataBean(gson.fromJson(object.toString(), SignDataBean.class));
            }

            dateInfoList.add(info);

            // Adding to DAY_OF_MONTH rolls over month and year, so a window crossing a month end
            // continues into the next month.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }

        return dateInfoList;
    }

    /**
     * Any parse failure, including a null string, yields 0.
     */
    private long dateToStamp(String s) {
        try {
            return sf.parse(s).getTime();
        } catch (Exception e) {
            return 0L;
        }
    }
}
