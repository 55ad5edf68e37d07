package cn.thinkingdata.analytics;

import android.app.Application;
import android.content.ClipboardManager;
import android.os.Handler;
import android.os.StrictMode;
import android.os.SystemClock;
import android.util.Log;
import android.view.Choreographer;
import android.view.View;

import androidx.loader.content.ModernAsyncTask;

import auth.AuthUser;

import cn.thinkingdata.core.receiver.TDAnalyticsObservable;
import cn.thinkingdata.core.utils.TDLog;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.Task;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.common.util.concurrent.N_2;
import com.google.common.util.concurrent.X_2;
import com.google.firebase.auth.FirebaseAuth;
import com.calvotia.read.MainActivity;
import com.calvotia.read.databinding.AdapterReader4ItemEndBinding;
import com.calvotia.read.model.db.AdvertsConfigManager;
import com.calvotia.read.model.db.DataManager;
import com.calvotia.read.model.entity.AdvertsConfig;
import com.calvotia.read.ui.reader.PreviewAdapter;
import com.calvotia.read.ui.reader.ReaderEndLayoutTask;
import com.calvotia.read.utils.ClipboardCheckTask;
import com.calvotia.read.utils.ClipboardDialog;
import com.calvotia.read.utils.ClipboardWatcher;

import app.util.DateUtils;
import drag.DragHelper;
import draw.FirstDrawListener;
import executors.WorkerThreadFactory;
import futures.FailureAccess;
import ntp.NtpTimeCalibration;
import observers.CompletionObserver;
import recreation.ActivityRecreation;
import recreation.RecreationCallbacks;
import strings.ToStringBuilder;
import threads.MainThread;
import tokens.TokenRefresher;
import util.ThreadChecks;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.LinkedBlockingQueue;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.e0_2;

/**
 * Runnable whose work is selected by {@code taskKind}; {@code target} and {@code payload}
 * hold the objects each kind operates on.
 */
public final class DispatchRunnable implements Runnable {
    public Object payload;
    public final int taskKind;
    public final Object target;

    /**
     * The fresh o_2 is where case 2 stores the measured clock offset.
     */
    public DispatchRunnable(NtpTimeCalibration calibration) {
        this.taskKind = 2;
        this.target = calibration;
        this.payload = new cn.thinkingdata.analytics.utils.o_2();
    }

    public DispatchRunnable(final TokenRefresher refresher, String appName) {
        this.taskKind = 9;
        this.target = refresher;
        // Fails fast on a null or empty app name, before the refresh ever runs.
        Preconditions.checkNotEmpty(appName);
        this.payload = appName;
    }

    public DispatchRunnable(SwipeDismissBehavior swipeDismissBehavior, View view, boolean unused) {
        this.taskKind = 20;
        this.target = swipeDismissBehavior;
        this.payload = view;
    }

    /**
     * The boolean is never read; it only gives this overload a distinct signature.
     */
    public DispatchRunnable(Object payload, int kind, Object target, boolean unused) {
        this.taskKind = kind;
        this.payload = payload;
        this.target = target;
    }

    /**
     * A failure while closing is reported to the client, not thrown.
     */
    public void closeSocket() {
        org.java_websocket.client.b_2 client = (org.java_websocket.client.b_2) this.target;
        try {
            Socket socket = client.socket;
            if (socket != null) {
                socket.close();
            }
        } catch (IOException e) {
            client.onWebsocketError((org.java_websocket.client.b_2) this.payload, e);
        }
    }

    /**
     * Blocks on the queue until the thread is interrupted; write errors propagate to the caller.
     */
    public void flushWriteQueue() throws IOException {
        org.java_websocket.client.b_2 client = (org.java_websocket.client.b_2) this.target;
        try {
            while (!Thread.interrupted()) {
                ByteBuffer buffer = (ByteBuffer) client.engine.b.take();
                client.ostream.write(buffer.array(), 0, buffer.limit());
                client.ostream.flush();
            }
        } catch (InterruptedException e) {
            // write out whatever is still queued before restoring the interrupt flag
            for (ByteBuffer buffer : (LinkedBlockingQueue<ByteBuffer>) client.engine.b) {
                client.ostream.write(buffer.array(), 0, buffer.limit());
                client.ostream.flush();
            }
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public final void run() {
        boolean clipboardEnabled;
        switch (this.taskKind) {
            case 0:
                TDConfig config = (TDConfig) this.target;
                cn.thinkingdata.analytics.utils.g_2 dnsServiceManager = config.mDnsServiceManager;
                if (dnsServiceManager != null) {
                    List list = (List) this.payload;
                    config.mEnableDNS = true;
                    // Acts at most once per 30 s: d is checked against and then reset to the
                    // current time.
                    if (System.currentTimeMillis() - dnsServiceManager.d >= 30000L) {
                        dnsServiceManager.d = System.currentTimeMillis();
                        // The supplied list is used only if none was stored before.
                        if (dnsServiceManager.b == null) {
                            dnsServiceManager.b = list;
                        }
                        List currentList = dnsServiceManager.b;
                        if (currentList != null && currentList.size() != 0) {
                            dnsServiceManager.a(0);
                            break;
                        }
                    }
                }
                break;
            case 1:
                ((Handler) this.payload).postDelayed(this, 500L);
                Choreographer.getInstance().postFrameCallback((cn.thinkingdata.analytics.utils.c_2) this.target);
                break;
            case 2:
                cn.thinkingdata.analytics.utils.o_2 ntpClient = (cn.thinkingdata.analytics.utils.o_2) this.payload;
                NtpTimeCalibration calibration = (NtpTimeCalibration) this.target;
                // Servers are tried in order; the first reply wins and returns, and if all fail no
                // calibration is recorded.
                for (String server : (String[]) calibration.servers) {
                    DatagramSocket datagramSocket = null;
                    try {
                        try {
                            datagramSocket = new DatagramSocket();
                            // Bounds the receive wait so a silent server moves on to the next one
                            // after 3 s.
                            datagramSocket.setSoTimeout(3000);
                            InetAddress byName = InetAddress.getByName(server);
                            byte[] packetData = new byte[48];
                            DatagramPacket datagramPacket = new DatagramPacket(packetData, 48, byName, 123);
                            // 27 sets the NTP header to version 3, client mode.
                            packetData[0] = 27;
                            long currentTimeMillis = System.currentTimeMillis();
                            cn.thinkingdata.analytics.utils.o_2.b(currentTimeMillis, packetData);
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            datagramSocket.send(datagramPacket);
                            datagramSocket.receive(new DatagramPacket(packetData, 48));
                            // Arrival time is the send wall-clock time plus monotonic elapsed
                            // time, so a wall-clock jump during the exchange does not skew it.
                            long responseTime = (SystemClock.elapsedRealtime() - elapsedRealtime) + currentTimeMillis;
                            // NTP timestamps: seconds since 1900 plus a 32-bit fraction, converted to epoch millis
                            long originateSeconds = (cn.thinkingdata.analytics.utils.o_2.a(packetData, 24) - 2208988800L) * 1000;
                            long originateFraction = (cn.thinkingdata.analytics.utils.o_2.a(packetData, 28) * 1000) / 4294967296L;
                            long originateTime = originateSeconds + originateFraction;
                            long receiveSeconds = (cn.thinkingdata.analytics.utils.o_2.a(packetData, 32) - 2208988800L) * 1000;
                            long transmitSeconds = (cn.thinkingdata.analytics.utils.o_2.a(packetData, 40) - 2208988800L) * 1000;
                            long transmitFraction = (cn.thinkingdata.analytics.utils.o_2.a(packetData, 44) * 1000) / 4294967296L;
                            long transmitTime = transmitSeconds + transmitFraction;
                            long receiveFraction = cn.thinkingdata.analytics.utils.o_2.a(packetData, 36);
                            // Offset = ((server transmit - local arrival) + (server receive -
                            // originate)) / 2. For example, originate 1000, receive 1600, transmit
                            // 1610, arrival 1020 gives (590 + 600) / 2 = 595 ms.
                            ntpClient.a = ((transmitTime - responseTime) + ((receiveSeconds + ((receiveFraction * 1000) / 4294967296L)) - originateTime)) / 2;
                            datagramSocket.close();
                            TDLog.i("ThinkingAnalytics.NTP", "[ThinkingData] Info: Time Calibration with NTP(" + server + "), diff = " + ntpClient.a);
                            // Calibrated time is kept as a wall-clock value plus the monotonic
                            // reading taken at the same moment.
                            calibration.currentTime = System.currentTimeMillis() + ntpClient.a;
                            calibration.elapsedRealtime = SystemClock.elapsedRealtime();
                            TDAnalyticsObservable.getInstance().onTimeCalibrated();
                            return;
                        } catch (Throwable error) {
                            if (datagramSocket != null) {
                                datagramSocket.close();
                            }
                            // The socket is closed before rethrowing. Exceptions fall through to
                            // the next server, but Errors escape run().
                            throw error;
                        }
                    } catch (Exception ignored) {
                        if (datagramSocket != null) {
                            datagramSocket.close();
                        }
                    }
                }
                break;
            case 3:
                ((AdListener) this.payload).onError((Ad) this.target, new AdError(-1, "Can't load Audience Network Dex. Please, check that audience_network folder is inside of assets folder."));
                return;
            case 4:
                com.google.common.util.concurrent.E_2 callback = (com.google.common.util.concurrent.E_2) this.target;
                N_2 future = (N_2) this.payload;
                // Fast path: a failure the future can report directly skips the done check and
                // unwrapping.
                if (future instanceof FailureAccess) {
                    Throwable failure = ((FailureAccess) future).tryGetFailure();
                    if (failure != null) {
                        callback.onFailure(failure);
                        return;
                    }
                }
                Object value;
                try {
                    com.google.common.base.u_2.q(future.isDone(), "Future was expected to be done: %s", future);
                    value = X_2.a(future);
                } catch (ExecutionException e) {
                    callback.onFailure(e.getCause());
                    return;
                } catch (Throwable error) {
                    callback.onFailure(error);
                    return;
                }
                // This is outside the try, so an exception thrown by onSuccess is not redirected
                // to onFailure.
                callback.onSuccess(value);
                return;
            case 5:
                ((AdapterReader4ItemEndBinding) this.payload).tvChapterContent.post(new ReaderEndLayoutTask(0, (AdapterReader4ItemEndBinding) this.payload, (PreviewAdapter) this.target));
                return;
            case 6:
                MainActivity mainActivity = (MainActivity) this.payload;
                ClipboardManager clipboardManager = (ClipboardManager) mainActivity.getSystemService("clipboard");
                boolean hasPrimaryClip = clipboardManager.hasPrimaryClip();
                AdvertsConfig advertsConfig = AdvertsConfigManager.getInstance().getAdvertsConfig();
                boolean askedToday = false;
                // A missing adverts config counts as disabled.
                if (advertsConfig != null ? advertsConfig.isClipboard_stament() : false) {
                    clipboardEnabled = true;
                } else {
                    clipboardEnabled = false;
                }
                String lastAskDate = DataManager.getInstance().getString("ask_clipboard_dialog", "");
                // The "asked today" check uses the server time, formatted as a day in the default
                // locale.
                if (new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(DateUtils.getServerTime())).equals(lastAskDate)) {
                    askedToday = true;
                }
                // If any condition blocks the dialog, the check is handed to ClipboardCheckTask
                // after 1 s.
                if (!clipboardEnabled || !hasPrimaryClip || askedToday) {
                    MainThread.handler.postDelayed(new ClipboardCheckTask(this, hasPrimaryClip, clipboardEnabled, clipboardManager), 1000L);
                    return;
                }
                ClipboardWatcher clipboardWatcher = (ClipboardWatcher) this.target;
                ClipboardDialog clipboardDialog = new ClipboardDialog(clipboardWatcher, mainActivity, mainActivity);
                // The dialog can only be dismissed through its own controls.
                clipboardDialog.setCancelable(false);
                clipboardDialog.setCanceledOnTouchOutside(false);
                clipboardDialog.show();
                return;
            case 7:
                com.ypx.imagepicker.activity.crop.a_2 cropView = (com.ypx.imagepicker.activity.crop.a_2) this.target;
                cropView.J.removeAllViews();
                cropView.H.removeAllViews();
                cropView.H.addView((View) this.payload);
                return;
            case 8:
                ModernAsyncTask asyncTask = (ModernAsyncTask) this.target;
                Object result = this.payload;
                // Exactly one of b or c receives the result; the status becomes FINISHED either
                // way.
                if (asyncTask.c.get()) {
                    asyncTask.b(result);
                } else {
                    asyncTask.c(result);
                }
                asyncTask.b = ModernAsyncTask.Status.FINISHED;
                return;
            case 9:
                FirebaseAuth instance = FirebaseAuth.getInstance(com.google.firebase.h_2.e((String) this.payload));
                AuthUser user = instance.f;
                // A refresh starts only when f holds a user; otherwise the task does nothing.
                if (user != null) {
                    Task refreshTask = instance.c(user, true);
                    TokenRefresher.logger.v("Token refreshing started");
                    refreshTask.addOnFailureListener(new androidx.media3.common.a_2(this, 22));
                    return;
                }
                return;
            case 10:
                CompletionObserver observer = (CompletionObserver) this.payload;
                try {
                    ((Runnable) this.target).run();
                    return;
                } finally {
                    // Runs even if the target throws, and the exception still propagates.
                    observer.onComplete();
                }
            case 11:
                WorkerThreadFactory threadFactory = (WorkerThreadFactory) this.target;
                // Applies to the current thread before the task runs, so any network call on it
                // kills the process.
                if (threadFactory.preventNetworkOperations) {
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
                }
                try {
                    ((Runnable) this.payload).run();
                    return;
                } catch (Throwable error) {
                    // Throwables go to the factory's handler and do not reach the thread's default
                    // handler.
                    threadFactory.uncaughtThrowableHandler.handle(error);
                    return;
                }
            case 12:
                ((kotlinx.coroutines.l_2) this.target).C((e0_2) this.payload, Unit.a);
                return;
            case 13:
                kotlinx.coroutines.internal.g_2 dispatcher = (kotlinx.coroutines.internal.g_2) this.target;
                int count = 0;
                try {
                    while (true) {
                        try {
                            ((Runnable) this.payload).run();
                        } catch (Throwable error) {
                            // A failing task is reported and the loop continues with the next one.
                            kotlinx.coroutines.H_2.u(error, EmptyCoroutineContext.INSTANCE);
                        }
                        Runnable next = dispatcher.b0();
                        if (next == null) {
                            return;
                        }
                        this.payload = next;
                        // after 16 tasks in a row, hand the worker back to the dispatcher if it can take it
                        if (++count >= 16 && kotlinx.coroutines.internal.b_2.j(dispatcher.d, dispatcher)) {
                            kotlinx.coroutines.internal.b_2.i(dispatcher.d, dispatcher, this);
                            return;
                        }
                    }
                } catch (Throwable error) {
                    // On an unexpected throw, h is decremented under g's lock before the throwable
                    // is rethrown.
                    synchronized (dispatcher.g) {
                        kotlinx.coroutines.internal.g_2.h.decrementAndGet(dispatcher);
                    }
                    throw error;
                }
            case 14:
                org.java_websocket.client.b_2 client = (org.java_websocket.client.b_2) this.target;
                // Names the thread "WebSocketWriteThread-" plus its id.
                StringBuilder threadName = new StringBuilder("WebSocketWriteThread-");
                threadName.append(Thread.currentThread().getId());
                Thread.currentThread().setName(threadName.toString());
                try {
                    flushWriteQueue();
                } catch (IOException e) {
                    org.java_websocket.client.b_2._access$000(client, e);
                } finally {
                    // Whatever ended the flush, the socket is closed and writeThread is cleared,
                    // so a new writer can be started.
                    closeSocket();
                    client.writeThread = null;
                }
                return;
            case 15:
                // Resumes the continuation with the target throwable as a failure.
                kotlin.coroutines.intrinsics.a_2.b((kotlin.coroutines.c_2) this.payload).resumeWith(Result.constructor_impl(kotlin.n_2.a((Throwable) this.target)));
                return;
            case 16:
                ((RecreationCallbacks) this.payload).currentActivity = this.target;
                return;
            case 17:
                ((Application) this.payload).unregisterActivityLifecycleCallbacks((RecreationCallbacks) this.target);
                return;
            case 18:
                Object token = this.target;
                Object activityThread = this.payload;
                try {
                    Method method = ActivityRecreation.performStopActivityWithReason;
                    // The variant that takes a reason string is preferred when it was found.
                    if (method != null) {
                        method.invoke(activityThread, token, Boolean.FALSE, "AppCompat recreation");
                    } else {
                        ActivityRecreation.performStopActivity.invoke(activityThread, token, Boolean.FALSE);
                    }
                    return;
                } catch (RuntimeException e) {
                    // Only a plain RuntimeException whose message starts with "Unable to stop" is
                    // rethrown; any other failure is ignored.
                    if (e.getClass() != RuntimeException.class || e.getMessage() == null || !e.getMessage().startsWith("Unable to stop")) {
                        return;
                    } else {
                        throw e;
                    }
                } catch (Throwable error) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", error);
                    return;
                }
            case 19:
                com.bumptech.glide.load.resource.bitmap.w_2 glideState = com.bumptech.glide.load.resource.bitmap.w_2.a();
                // Must run on the main thread; sets the flag before marking the view drawn.
                ThreadChecks.assertMainThread();
                glideState.d.set(true);
                ((FirstDrawListener) this.target).state.drawn = true;
                ((FirstDrawListener) this.target).view.getViewTreeObserver().removeOnDrawListener((FirstDrawListener) this.payload);
                ((FirstDrawListener) this.target).state.callbacks.clear();
                return;
            default:
                DragHelper dragHelper = ((SwipeDismissBehavior) this.target).a;
                // Reposts itself on each animation frame while the drag helper is still settling.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    ((View) this.payload).postOnAnimation(this);
                    return;
                }
                return;
        }
    }

    @Override
    public String toString() {
        switch (this.taskKind) {
            case 4:
                // For kind 4 the callback is appended as an unnamed value at the tail of the
                // helper's chain; other kinds use Object's default string.
                ToStringBuilder helper = com.google.common.base.q_2.b(this);
                com.google.common.util.concurrent.E_2 callback = (com.google.common.util.concurrent.E_2) this.target;
                com.google.common.base.p_2 holder = new com.google.common.base.p_2();
                ((com.google.common.base.p_2) helper.tail).c = holder;
                helper.tail = holder;
                holder.b = callback;
                return helper.toString();
            default:
                return super.toString();
        }
    }

    public DispatchRunnable(int kind, Object target, Object payload) {
        this.taskKind = kind;
        this.target = target;
        this.payload = payload;
    }
}
