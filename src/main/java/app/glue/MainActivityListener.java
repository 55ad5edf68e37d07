/*
 * Receives attribution actions and an HTTP result callback on behalf of MainActivity. Actions
 * reach the activity only while it is not finishing. A successful result with data is handed to an
 * IndexedRunnable, created with the value 13, on AsyncTask's executor.
 */
package app.glue;

import android.os.AsyncTask;

import com.calvotia.common.http.callback.ResultCallback;

import io.reactivex.disposables.Disposable;

import logging.Logger2;
import app.task.IndexedRunnable;

import com.calvotia.read.MainActivity;
import com.calvotia.read.model.entity.Action;
import com.calvotia.read.model.entity.HttpResult;
import com.calvotia.read.track.AttributionActionListener;

public final class MainActivityListener implements AttributionActionListener, ResultCallback<Object> {

    public final MainActivity activity;

    public MainActivityListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Failures are ignored here.
     */
    @Override
    public void onFail(int code, String message) {

    }

    @Override
    public void onAction(Action action) {
        if (!activity.isFinishPage()) {
            Logger2.debug("MainActivity", "onNewIntent() reportIfNeed onConversionDataSuccess()  process action = " + action);
            int tab = MainActivity.defaultTabIndex;
            activity.processAttributionAction(action);
        }
    }

    @Override
    public void onDisposable(Disposable disposable) {

    }

    @Override
    public void onSuccess(Object data) {
        // The cast assumes every result delivered to this callback is an HttpResult.
        HttpResult result = (HttpResult) data;
        // Does nothing when the activity is destroyed, the call was unsuccessful, or the data is
        // null.
        if (!activity.isDestroyed() && result.isSuccess() && result.getData() != null) {
            Runnable taskToRunInBackground = new IndexedRunnable(result, 13);
            AsyncTask.execute(taskToRunInBackground);
        }
    }
}
