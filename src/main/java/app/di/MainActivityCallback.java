/*
 * Receives MainActivity's network result and attribution actions. A successful response with data
 * goes to a background TaskDispatcher, and an attribution action goes to SchemeHandler. Both are
 * dropped once the activity is destroyed.
 */
package app.di;

import android.os.AsyncTask;

import app.analytics.AttributionListener;
import app.util.LogUtils;
import callbacks.TaskDispatcher;
import net.RequestCallback;
import scheme.SchemeHandler;

import com.calvotia.read.MainActivity;
import com.calvotia.read.model.entity.Action;
import com.calvotia.read.model.entity.HttpResult;

/** Request and attribution callback bound to MainActivity. */
public final class MainActivityCallback implements AttributionListener, RequestCallback {
    public final MainActivity activity;

    public MainActivityCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        HttpResult httpResult = (HttpResult) result;
        // Checked before any work, so a late response does nothing for a finished activity.
        if (activity.isDestroyed()) {
            return;
        }
        if (httpResult.isSuccess() && httpResult.getData() != null) {
            // Kind 3 selects the TaskDispatcher branch, and AsyncTask.execute runs it off the main
            // thread.
            AsyncTask.execute(new TaskDispatcher(httpResult, 3));
        }
    }

    @Override
    public void onError(int i, String msg) { /* Intentionally empty */ }
    @Override
    public void onSubscribe(io.reactivex.disposables.b_2 d) { /* Intentionally empty */ }

    @Override
    public void onJsBridgeAction(Action action) {
        if (activity.destroyed) {
            return;
        }
        LogUtils.logDebug("MainActivity", "onNewIntent() reportIfNeed onConversionDataSuccess()  process action = " + action);
        SchemeHandler.INSTANCE.handle(activity, action);
    }
}
