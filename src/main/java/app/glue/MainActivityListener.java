package app.glue;

import android.os.AsyncTask;

import logging.Logger2;
import app.net.EventCallback;
import app.task.IndexedRunnable;

import com.calvotia.read.MainActivity;
import com.calvotia.read.model.entity.Action;
import com.calvotia.read.model.entity.HttpResult;
import com.calvotia.read.track.AttributionActionListener;

public final class MainActivityListener implements AttributionActionListener, EventCallback {

    public final MainActivity activity;

    public MainActivityListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String message) {

    }

    @Override
    public void onAction(Action action) {
        if (!activity.attributionHandled) {
            Logger2.debug("MainActivity", "onNewIntent() reportIfNeed onConversionDataSuccess()  process action = " + action);
            int tab = MainActivity.defaultTabIndex;
            activity.handleAttributionAction(action);
        }
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.b_2 disposable) {

    }

    @Override
    public void onSuccess(Object data) {
        HttpResult result = (HttpResult) data;
        if (!activity.isDestroyed() && result.isSuccess() && result.getData() != null) {
            Runnable taskToRunInBackground = new IndexedRunnable(result, 13);
            AsyncTask.execute(taskToRunInBackground);
        }
    }
}
