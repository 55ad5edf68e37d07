/*
 * Receives the sign-record HTTP result, reports failures to the presenter's view, and on success
 * starts SignDataLoader for the current year and month. Every view call is skipped unless the
 * presenter reports its view attached, and each Disposable is handed to the presenter.
 */
package userprofile;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.calvotia.read.model.entity.HttpResult;
import com.calvotia.read.model.entity.SignRecordBean;

import io.reactivex.disposables.Disposable;

import java.util.Calendar;

import com.calvotia.common.http.callback.ResultCallback;

public final class SignCallback implements ResultCallback<HttpResult<SignRecordBean>> {
    public final SignPresenter presenter;

    public SignCallback(SignPresenter signPresenter) {
        this.presenter=signPresenter;
    }

    @Override
    public final void onSuccess(HttpResult<SignRecordBean> data) {
        if (presenter.isViewAttached()) {
            if (data.isSuccess()) {
                //展示签到日历
                Gson gson = new Gson();
                SignRecordBean signRecordBean = data.getData();
                showSignCalendar(gson, signRecordBean);


            }else {
                presenter.view.onFail(data.getCode(), data.getMessage());
            }
        }
    }

    @Override
    public final void onFail(int errorCode, String errorText) {
        if (presenter.isViewAttached()) {
            presenter.view.onFail(errorCode, errorText);
        }
    }

    @Override
    public final void onDisposable(Disposable d) {
        presenter.addDisposable(d);
    }

    private void showSignCalendar( Gson gson, SignRecordBean signRecordBean) {
        Calendar mCalendar = Calendar.getInstance();
        int y = mCalendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based (0 for January), and SignDataLoader builds the months for
        // this value minus one and plus one.
        int mm = mCalendar.get(Calendar.MONTH);
        // The calendar work runs on AsyncTask's executor; results return through the handler post
        // at the end of SignDataLoader.
        AsyncTask.execute(new SignDataLoader(this, y,mm,signRecordBean,gson));
    }
}
