package app.runnable;

import workutils.ForegroundUpdater;
import workutils.NotificationUpdateTask;
import workutils.SerialTaskQueue;
import workutils.WorkForegroundTask;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.util.Pair;
import android.view.Choreographer;
import android.view.SurfaceHolder;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.O0_2;
import androidx.work.ForegroundInfo;
import androidx.work.Logger;
import androidx.work.Worker;
import androidx.work.impl.Processor;
import androidx.work.impl.WorkerWrapper;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.futures.SettableFuture;
import androidx.work.impl.utils.futures.b_2;

import cn.thinkingdata.analytics.TDConfig;
import cn.thinkingdata.analytics.ThinkingAnalyticsSDK;
import cn.thinkingdata.analytics.utils.r_2;
import cn.thinkingdata.analytics.v_2;
import cn.thinkingdata.core.receiver.TDAnalyticsObservable;
import cn.thinkingdata.core.router.TRouter;
import cn.thinkingdata.core.utils.TDLog;

import com.bykv.vk.openvk.uc.uc.uc.phb.phb;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.Z_2;
import com.calvotia.read.MainActivity;
import com.calvotia.read.databinding.AdapterReader4ItemEndBinding;
import com.calvotia.read.model.EventModel;
import com.calvotia.read.model.db.AdvertsConfigManager;
import com.calvotia.read.model.db.DataManager;
import com.calvotia.read.model.entity.AdvertsConfig;
import com.calvotia.read.track.AttributionReportManager;
import com.calvotia.read.track.ReportCallback;
import com.calvotia.read.ui.reader.DelayedAction;
import com.calvotia.read.ui.reader.DiscoverReporter;
import com.calvotia.read.utils.ClipboardDialog;
import com.calvotia.read.utils.ClipboardHelper;
import com.calvotia.read.utils.ClipboardReader;

import app.util.DateUtils;
import logging.Logger2;
import core.AppGlobals;
import describe.ValueDescriber;
import eventbus.EventBus;
import eventbus.PendingPost;
import eventbus.PendingPostQueue;
import fontcompat.FontResolver;
import fonts.FontRequestResult;
import foreground.ForegroundDispatcher;
import futures.FailureAccessFuture;
import playback.PlaybackController;
import scheduling.DelayedWorkTracker;
import taskexec.WorkTaskExecutor;
import timesync.NtpTimeCalibrator;
import websocket.WebSocketBase;
import websocket.WebSocketConnection;

import java.io.File;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import kotlin.Result;

import kotlinx.coroutines.l_2;
import kotlinx.coroutines.o0_2;

import org.json.JSONObject;

/** Runnable that performs one of several tasks, selected by {@code kind}, on two captured values. */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * first and second are cast according to kind in run(), so a kind paired with the wrong value
     * types fails with a ClassCastException.
     */
    public TaskRunnable(int taskKind, Object firstValue, Object secondValue) {
        this.kind = taskKind;
        this.first = firstValue;
        this.second = secondValue;
    }

    private final void runAndRelease() {
        // The finally block schedules the next queued task even if this one throws. Without it,
        // one failing task would stop the serial queue.
        try {
            ((Runnable) this.second).run();
        } finally {
            synchronized (((SerialTaskQueue) this.first).lock) {
                ((SerialTaskQueue) this.first).scheduleNext();
            }
        }
    }

    private final void applyJsonToStorage() {
        try {
            JSONObject json = (JSONObject) this.first;
            if (json == null) {
                return;
            }
            if (!cn.thinkingdata.analytics.utils.l_2.a((JSONObject) this.first)) {
                return;
            }
            // The merge runs under the lock on v_2.a. A null JSON, or one that l_2.a rejects, is
            // ignored.
            synchronized (((v_2) this.second).a) {
                r_2.n((JSONObject) this.first, ((v_2) this.second).a, ((v_2) this.second).mConfig.getDefaultTimeZone());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private final void removeStoredKey() {
        try {
            if ((String) this.first == null) {
                return;
            }
            // A null key is ignored. Removal holds the same lock as the merge in
            // applyJsonToStorage.
            synchronized (((v_2) this.second).a) {
                ((v_2) this.second).a.remove((String) this.first);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private final void reportAttribution() {
        try {
            AttributionReportManager manager = (AttributionReportManager) this.second;
            synchronized (manager.attributionLatch) {
                Logger2.log("AttributionReportManager", "开始上报归因，等待数据准备完毕");
                // Waits at most 30 s for the attribution data. The report is sent whether or not
                // the latch reached zero.
                if (manager.attributionLatch.await(30, TimeUnit.SECONDS)) {
                    Logger2.log("AttributionReportManager", "数据准备完毕");
                } else {
                    Logger2.log("AttributionReportManager", "数据准备超时");
                }
                boolean hasWeb2App = DataManager.getInstance().getBoolean("web2AppReport");
                // is_first_open is 1 only when the web2AppReport flag is not set. The install
                // referrer and af_gcd are added only in that case too.
                int isFirstOpen = !hasWeb2App ? 1 : 0;
                JSONObject event = new JSONObject();
                try {
                    event.put("is_first_open", isFirstOpen);
                    event.put("af_udl", manager.campaignParams);
                    event.put("clipboard_deeplink", manager.lastEventName);
                    event.put("facebook_deeplink", manager.lastMessage);
                    if (!hasWeb2App) {
                        event.put("google_install_referrer", manager.lastSource);
                        if (manager.attributionParams != null) {
                            JSONObject afGcd = new JSONObject();
                            for (String key : (Set<String>) manager.attributionParams.keySet()) {
                                afGcd.put(key, manager.attributionParams.get(key));
                            }
                            event.put("af_gcd", afGcd.toString());
                        }
                    }
                } catch (Exception e) {
                }
                Logger2.log("AttributionReportManager", "请求归因上报接口: " + event);
                // State is reset after the event is built and before it is sent. The next report
                // then waits on a fresh latch of 5 and cannot reuse this round's values.
                manager.paused = true;
                manager.attributionLatch = new CountDownLatch(5);
                manager.attributionParams = null;
                manager.campaignParams = null;
                manager.attributionResolved = false;
                manager.lastEventName = null;
                manager.lastMessage = null;
                EventModel.getInstance().reportEvent(event.toString(), new ReportCallback(this));
                // Wakes every thread waiting on paramsLock once the report has been handed off.
                synchronized (manager.paramsLock) {
                    try {
                        manager.paramsLock.notifyAll();
                        Logger2.log("AttributionReportManager", "触发检测gcd超时上报逻辑。");
                    } catch (Exception e) {
                    }
                }
            }
        } catch (Exception e) {
            Logger2.log("AttributionReportManager", "上报归因接口失败：" + e);
        }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                FontRequestResult fontResult = (FontRequestResult) this.first;
                Typeface typeface = (Typeface) this.second;
                FontResolver.Callback fontCallback = fontResult.callback;
                // A null callback means nobody is waiting for the typeface, so it is discarded.
                if (fontCallback != null) {
                    fontCallback.onTypefaceLoaded(typeface);
                    return;
                }
                return;
            case 1:
                ((BookstorePage) this.first).accept(this.second);
                return;
            case 2:
                PlaybackController textureController = (PlaybackController) this.second;
                // The handler is prepared before use. If it is still null, the message is dropped.
                PlaybackController.prepareHandler(textureController);
                if (PlaybackController.getHandler(textureController) != null) {
                    PlaybackController.getHandler(textureController).obtainMessage(111, (SurfaceTexture) this.first).sendToTarget();
                    return;
                }
                return;
            case 3:
                PlaybackController holderController = (PlaybackController) this.second;
                PlaybackController.prepareHandler(holderController);
                if (PlaybackController.getHandler(holderController) != null) {
                    PlaybackController.getHandler(holderController).obtainMessage(110, (SurfaceHolder) this.first).sendToTarget();
                    return;
                }
                return;
            case 4:
                PlaybackController surfaceController = (PlaybackController) this.second;
                PlaybackController.prepareHandler(surfaceController);
                if (PlaybackController.getHandler(surfaceController) != null) {
                    PlaybackController.getHandler(surfaceController).obtainMessage(107, (phb) this.first).sendToTarget();
                    return;
                }
                return;
            case 5:
                Logger.d().a(DelayedWorkTracker.TAG, "Scheduling work " + ((WorkSpec) this.first).a);
                ((DelayedWorkTracker) this.second).scheduler.schedule((WorkSpec) this.first);
                return;
            case 6:
                Processor processor = ((ForegroundDispatcher) this.second).workManager.f;
                String workSpecId = (String) this.first;
                WorkSpec runningWorkSpec = null;
                Object processorLock = processor.k;
                // The running WorkSpec is read under the processor's lock. Only specs for which
                // b() returns true are tracked.
                synchronized (processorLock) {
                    WorkerWrapper wrapper = processor.c(workSpecId);
                    if (wrapper != null) {
                        runningWorkSpec = wrapper.d;
                    }
                }
                if (runningWorkSpec != null) {
                    if (runningWorkSpec.b()) {
                        Object dispatcherLock = ((ForegroundDispatcher) this.second).lock;
                        // Both maps are keyed by the same f_2.n id and filled under one lock, so a
                        // tracked job always has its WorkSpec entry.
                        synchronized (dispatcherLock) {
                            ((ForegroundDispatcher) this.second).workSpecsById.put(androidx.work.impl.model.f_2.n(runningWorkSpec), runningWorkSpec);
                            ForegroundDispatcher dispatcher = (ForegroundDispatcher) this.second;
                            o0_2 jobAsync = androidx.work.impl.constraints.h_2.a(dispatcher.constraintsTracker, runningWorkSpec, ((WorkTaskExecutor) dispatcher.taskExecutor).dispatcher, dispatcher);
                            ((ForegroundDispatcher) this.second).trackedJobs.put(androidx.work.impl.model.f_2.n(runningWorkSpec), jobAsync);
                        }
                        return;
                    }
                    return;
                }
                return;
            case 7:
                runAndRelease();
                return;
            case 8:
                if (!(((WorkForegroundTask) this.second).future.a instanceof b_2)) {
                    try {
                        ForegroundInfo foregroundInfo = (ForegroundInfo) ((SettableFuture) this.first).get();
                        // A null ForegroundInfo is thrown here so that the catch below fails the
                        // task's future.
                        if (foregroundInfo == null) {
                            throw new IllegalStateException("Worker was marked important (" + ((WorkForegroundTask) this.second).workSpec.c + ") but did not provide ForegroundInfo");
                        }
                        Logger.d().a(WorkForegroundTask.TAG, "Updating notification for " + ((WorkForegroundTask) this.second).workSpec.c);
                        WorkForegroundTask foregroundTask = (WorkForegroundTask) this.second;
                        ForegroundUpdater updater = foregroundTask.foregroundUpdater;
                        UUID workId = foregroundTask.worker.getId();
                        SettableFuture updateFuture = SettableFuture.h();
                        updater.taskExecutor.execute(new NotificationUpdateTask(updater, updateFuture, workId, foregroundInfo, foregroundTask.context, 0));
                        foregroundTask.future.k(updateFuture);
                        return;
                    } catch (Throwable th) {
                        ((WorkForegroundTask) this.second).future.j(th);
                        return;
                    }
                }
                return;
            case 9:
                try {
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("application/zip");
                    // The authority is the package name plus ".fileProvider" and has to match the
                    // FileProvider declared in the manifest. A file outside its configured paths
                    // makes getUriForFile throw, and that is only printed here.
                    intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(AppGlobals.getContext(), AppGlobals.getContext().getPackageName() + ".fileProvider", (File) this.first));
                    intent.addFlags(1);
                    intent.setFlags(268435456);
                    ((Context) this.second).startActivity(Intent.createChooser(intent, "分享日志"));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 10:
                // One runnable is posted per queued post. Running with an empty queue is an error,
                // not a no-op.
                PendingPost post = ((PendingPostQueue) this.first).poll();
                if (post == null) {
                    throw new IllegalStateException("No pending post available");
                }
                ((EventBus) this.second).invokeSubscriber(post);
                return;
            case 11:
                ((Lifecycle) this.first).c((O0_2) this.second);
                return;
            case 12:
                l_2 continuation = (l_2) this.first;
                try {
                    ListenableFuture future = (ListenableFuture) this.second;
                    Result.a_2 companion = Result.Companion;
                    continuation.resumeWith(Result.constructor_impl(future.get()));
                    return;
                } catch (Throwable th) {
                    // The cause is unwrapped so the continuation sees the original exception, not
                    // the ExecutionException wrapper. Cancellation cancels the continuation
                    // instead of resuming it with a failure.
                    Throwable cause = th.getCause();
                    if (cause == null) {
                        cause = th;
                    }
                    if (th instanceof CancellationException) {
                        continuation.c(cause);
                        return;
                    }
                    Result.a_2 companion2 = Result.Companion;
                    continuation.resumeWith(Result.constructor_impl(kotlin.n_2.a(cause)));
                    return;
                }
            case 13:
                try {
                    ((SettableFuture) this.first).i(((Worker) this.second).getForegroundInfo());
                    return;
                } catch (Throwable th) {
                    ((SettableFuture) this.first).j(th);
                    return;
                }
            case 14:
                if (!(((WorkerWrapper) this.second).q.a instanceof b_2)) {
                    try {
                        ((ListenableFuture) this.first).get();
                        Logger.d().a(WorkerWrapper.s, "Starting work for " + ((WorkerWrapper) this.second).d.c);
                        ((WorkerWrapper) this.second).q.k(((WorkerWrapper) this.second).e.startWork());
                        return;
                    } catch (Throwable th) {
                        ((WorkerWrapper) this.second).q.j(th);
                        return;
                    }
                }
                return;
            case 15:
                String workDescription = (String) this.first;
                WorkerWrapper workerWrapper = (WorkerWrapper) this.second;
                WorkSpec finishedWorkSpec = workerWrapper.d;
                try {
                    Exception failure;
                    try {
                        androidx.work.o_2 result = (androidx.work.o_2) workerWrapper.q.get();
                        // A null result is logged as a failure and g is left unchanged.
                        if (result == null) {
                            Logger.d().b(WorkerWrapper.s, finishedWorkSpec.c + " returned a null result. Treating it as a failure.");
                        } else {
                            Logger.d().a(WorkerWrapper.s, finishedWorkSpec.c + " returned a " + result + ".");
                            workerWrapper.g = result;
                        }
                        return;
                    } catch (CancellationException e) {
                        Logger logger = Logger.d();
                        String tag = WorkerWrapper.s;
                        String message = workDescription + " was cancelled";
                        // Level 4 is Log.INFO, so the cancellation is logged only when the
                        // configured level allows info.
                        if (logger.a <= 4) {
                            Log.i(tag, message, e);
                        }
                        return;
                    } catch (InterruptedException e) {
                        failure = e;
                    } catch (ExecutionException e) {
                        failure = e;
                    }
                    Logger.d().c(WorkerWrapper.s, workDescription + " failed because it threw an exception/error", failure);
                } finally {
                    // b() runs on every path, including the early returns and the failure log.
                    workerWrapper.b();
                }
                return;
            case 16:
                ThinkingAnalyticsSDK sdk = (ThinkingAnalyticsSDK) this.second;
                Context appContext = sdk.mConfig.mContext;
                long firstInstallTime = 0L;
                boolean sameAsLastUpdate = false;
                try {
                    PackageInfo packageInfo = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
                    firstInstallTime = packageInfo.firstInstallTime;
                    // Equal install and update times mean the package has not been updated since
                    // install. If the lookup fails, both stay 0/false and the install event is not
                    // sent.
                    sameAsLastUpdate = firstInstallTime == packageInfo.lastUpdateTime;
                } catch (Exception e) {
                }
                Pair<Long, Boolean> checkFirstAppInstall = new Pair<>(firstInstallTime, sameAsLastUpdate);
                // isFirstInstall is static, so the stored-slot check runs at most until it becomes
                // true in this process. A stored value of 0 in slot 4 means no install time was
                // ever saved, and the first check records it.
                if (!ThinkingAnalyticsSDK.isFirstInstall) {
                    Long installTime = checkFirstAppInstall.first;
                    ThinkingAnalyticsSDK.isFirstInstall = cn.thinkingdata.analytics.persistence.d_2.a(sdk.mConfig.mContext).a.get(4, Long.valueOf(0L)).longValue() == 0L;
                    if (ThinkingAnalyticsSDK.isFirstInstall) {
                        cn.thinkingdata.analytics.persistence.d_2.a(sdk.mConfig.mContext).a.save(4, installTime);
                    }
                }
                // isAppIdFirstInstall makes the install event fire once per SDK instance, even
                // when isFirstInstall is still true.
                if (ThinkingAnalyticsSDK.isFirstInstall && checkFirstAppInstall.second && !sdk.isAppIdFirstInstall) {
                    sdk.isAppIdFirstInstall = true;
                    ThinkingAnalyticsSDK.access$500(sdk, "ta_app_install", null, (cn.thinkingdata.analytics.utils.k_2) this.first);
                    sdk.flush();
                    TRouter.getInstance().build("/thingkingdata/preset/template").withAction("triggerAppInstallEvent").withString("appId", sdk.getToken()).navigation();
                    return;
                }
                return;
            case 17:
                cn.thinkingdata.analytics.persistence.a_2 storageManager = ((ThinkingAnalyticsSDK) this.second).mStorageManager;
                JSONObject property = (JSONObject) this.first;
                TimeZone defaultTimeZone = ((ThinkingAnalyticsSDK) this.second).mConfig.getDefaultTimeZone();
                // A null property, or one that l_2.a rejects, leaves storage unchanged.
                if (property != null) {
                    try {
                        if (cn.thinkingdata.analytics.utils.l_2.a(property)) {
                            // The read, merge and save of slot 10 happen under storageManager.d,
                            // so concurrent updates cannot overwrite each other's changes.
                            synchronized (storageManager.d) {
                                JSONObject properties = storageManager.a.get(10, new JSONObject());
                                r_2.n(property, properties, defaultTimeZone);
                                storageManager.a.save(10, properties);
                            }
                            return;
                        }
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
                return;
            case 18:
                applyJsonToStorage();
                return;
            case 19:
                removeStoredKey();
                return;
            case 20:
                TDConfig tdConfig = (TDConfig) this.second;
                cn.thinkingdata.analytics.utils.g_2 dnsServiceManager = tdConfig.mDnsServiceManager;
                if (dnsServiceManager != null) {
                    tdConfig.mEnableDNS = true;
                    List servers = (List) this.first;
                    // Runs at most once every 30 000 ms, measured from the last accepted call.
                    // Calls inside that window do nothing beyond setting mEnableDNS.
                    if (System.currentTimeMillis() - dnsServiceManager.d >= 30000) {
                        dnsServiceManager.d = System.currentTimeMillis();
                        // Only the first non-null server list is kept, and later lists are
                        // ignored.
                        if (dnsServiceManager.b == null) {
                            dnsServiceManager.b = servers;
                        }
                        List knownServers = dnsServiceManager.b;
                        if (!(knownServers == null || knownServers.size() == 0)) {
                            dnsServiceManager.a(0);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 21:
                ((Handler) this.first).postDelayed(this, 500L);
                Choreographer.getInstance().postFrameCallback((cn.thinkingdata.analytics.utils.c_2) this.second);
                return;
            case 22:
                cn.thinkingdata.analytics.utils.o_2 ntpResult = (cn.thinkingdata.analytics.utils.o_2) this.first;
                NtpTimeCalibrator calibrator = (NtpTimeCalibrator) this.second;
                // Servers are tried in order, and the first one that answers sets the calibration
                // and ends the loop. If every server fails, nothing is calibrated and no observer
                // is notified.
                for (String server : (String[]) calibrator.servers) {
                    DatagramSocket socket = null;
                    try {
                        socket = new DatagramSocket();
                        socket.setSoTimeout(3000);
                        InetAddress address = InetAddress.getByName(server);
                        byte[] buffer = new byte[48];
                        DatagramPacket request = new DatagramPacket(buffer, 48, address, 123);
                        // NTP client request: leap indicator 0, version 3, mode 3
                        buffer[0] = 27;
                        long currentTimeMillis = System.currentTimeMillis();
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        cn.thinkingdata.analytics.utils.o_2.b(currentTimeMillis, buffer);
                        socket.send(request);
                        // The reply is read into the same 48-byte buffer as the request, so the
                        // offsets read below come from the server's packet.
                        socket.receive(new DatagramPacket(buffer, 48));
                        // Response time is the send-time wall clock plus the elapsedRealtime
                        // delta, so a wall-clock change during the round trip does not skew it.
                        long responseTime = SystemClock.elapsedRealtime() - elapsedRealtime + currentTimeMillis;
                        long originateSeconds = cn.thinkingdata.analytics.utils.o_2.a(buffer, 24);
                        // NTP timestamps count seconds from 1900, and 2208988800 is the gap in
                        // seconds to the 1970 Unix epoch. The 32-bit fraction word is turned into
                        // milliseconds by multiplying by 1000 and dividing by 2^32 (4294967296).
                        long originateTime = cn.thinkingdata.analytics.utils.o_2.a(buffer, 28) * 1000L / 4294967296L + (originateSeconds - 2208988800L) * 1000L;
                        long receiveSeconds = cn.thinkingdata.analytics.utils.o_2.a(buffer, 32);
                        long receiveTime = cn.thinkingdata.analytics.utils.o_2.a(buffer, 36) * 1000L / 4294967296L + (receiveSeconds - 2208988800L) * 1000L;
                        long transmitSeconds = cn.thinkingdata.analytics.utils.o_2.a(buffer, 40);
                        // Clock offset is ((receive - originate) + (transmit - response)) / 2. For
                        // example, originate 1000, receive 1600, transmit 1610 and response 1210
                        // give (600 + 400) / 2 = 500 ms, so local time runs 500 ms behind the
                        // server.
                        ntpResult.a = (cn.thinkingdata.analytics.utils.o_2.a(buffer, 44) * 1000L / 4294967296L + (transmitSeconds - 2208988800L) * 1000L - responseTime + (receiveTime - originateTime)) / 2L;
                    } catch (Exception e) {
                        if (socket != null) {
                            socket.close();
                        }
                        continue;
                    } catch (Error e) {
                        if (socket != null) {
                            socket.close();
                        }
                        throw e;
                    }
                    socket.close();
                    TDLog.i("ThinkingAnalytics.NTP", "[ThinkingData] Info: Time Calibration with NTP(" + server + "), diff = " + ntpResult.a);
                    // The calibrated wall time is stored together with the elapsedRealtime at
                    // which it was taken, so later readings can be measured from this pair.
                    calibrator.calibratedTime = System.currentTimeMillis() + ntpResult.a;
                    calibrator.calibratedElapsed = SystemClock.elapsedRealtime();
                    TDAnalyticsObservable.getInstance().onTimeCalibrated();
                    return;
                }
                return;
            case 23:
                ((AdListener) this.first).onError((Ad) this.second, new AdError(-1, "Can't load " + "Audience Network Dex" + ". Please, check that " + "audience_network" + " folder is inside of assets folder."));
                return;
            case 24:
                Future doneFuture = (ListenableFuture) this.first;
                FutureCallback futureCallback = (FutureCallback) this.second;
                // Reads a stored failure directly when the future exposes one, and skips the full
                // get() path.
                if (doneFuture instanceof FailureAccessFuture) {
                    Throwable fastFailure = ((FailureAccessFuture) doneFuture).tryFastFailure();
                    if (fastFailure != null) {
                        futureCallback.onFailure(fastFailure);
                        return;
                    }
                }
                Object value;
                try {
                    // The done check sits inside the try, so anything it throws reaches onFailure
                    // rather than the caller. An ExecutionException is unwrapped to its cause.
                    com.google.common.base.v_2.o(doneFuture, "Future was expected to be done: %s", doneFuture.isDone());
                    value = Z_2.a(doneFuture);
                } catch (ExecutionException e) {
                    futureCallback.onFailure(e.getCause());
                    return;
                } catch (Throwable th) {
                    futureCallback.onFailure(th);
                    return;
                }
                futureCallback.onSuccess(value);
                return;
            case 25:
                reportAttribution();
                return;
            case 26:
                AdapterReader4ItemEndBinding adapterReader4ItemEndBinding = (AdapterReader4ItemEndBinding) this.first;
                DiscoverReporter discoverReporter = (DiscoverReporter) this.second;
                // Posting to the view defers the action until the view's message queue runs it.
                adapterReader4ItemEndBinding.tvChapterContent.post(new DelayedAction(0, adapterReader4ItemEndBinding, discoverReporter));
                return;
            case 27:
                MainActivity mainActivity = (MainActivity) this.first;
                ClipboardManager clipboardManager = (ClipboardManager) mainActivity.getSystemService("clipboard");
                boolean hasPrimaryClip = clipboardManager.hasPrimaryClip();
                AdvertsConfig config = AdvertsConfigManager.getInstance().getConfig();
                boolean hasClipboard = config != null && config.isClipboard_stament();
                String askedDate = DataManager.getInstance().getString("ask_clipboard_dialog", "");
                // The date is compared as a yyyy-MM-dd string, so the dialog is offered at most
                // once per calendar day in the default locale.
                boolean askedToday = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(DateUtils.now())).equals(askedDate);
                // The dialog is shown only when the config enables the clipboard statement, a clip
                // exists and no ask was recorded today. Otherwise the clipboard is read after 1 s.
                if (!hasClipboard || !hasPrimaryClip || askedToday) {
                    AppGlobals.mainHandler.postDelayed(new ClipboardReader(this, hasPrimaryClip, hasClipboard, clipboardManager), 1000L);
                    return;
                }
                ClipboardDialog clipboardDialog = new ClipboardDialog((ClipboardHelper) this.second, mainActivity, mainActivity);
                // The dialog cannot be dismissed by back or by an outside touch.
                clipboardDialog.setCancelable(false);
                clipboardDialog.setCanceledOnTouchOutside(false);
                clipboardDialog.show();
                return;
            case 28:
                com.ypx.imagepicker.activity.crop.a_2 cropLayout = (com.ypx.imagepicker.activity.crop.a_2) this.second;
                // Both containers are emptied before the view is added to H, so only that view
                // remains.
                cropLayout.J.removeAllViews();
                cropLayout.H.removeAllViews();
                cropLayout.H.addView((View) this.first);
                return;
            default:
                ((ArrayList) this.first).clear();
                try {
                    ((ArrayList) this.first).addAll(((WebSocketBase) this.second).getConnections());
                    long lostBefore;
                    synchronized (((WebSocketBase) this.second).syncConnectionLost) {
                        // connectionLostTimeout is subtracted from System.nanoTime(), so it is in
                        // nanoseconds. A connection is checked against a cutoff 1.5 timeouts in
                        // the past; a 60 s timeout gives a cutoff 90 s ago.
                        lostBefore = (long) (System.nanoTime() - ((WebSocketBase) this.second).connectionLostTimeout * 1.5);
                    }
                    ArrayList connections = (ArrayList) this.first;
                    int size = connections.size();
                    for (int index = 0; index < size; index++) {
                        WebSocketConnection connection = (WebSocketConnection) connections.get(index);
                        WebSocketBase.checkConnectionLost((WebSocketBase) this.second, connection, lostBefore);
                    }
                } catch (Exception e) {
                }
                ((ArrayList) this.first).clear();
                return;
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 24:
                ValueDescriber toStringHelper = com.google.common.base.r_2.b(this);
                FutureCallback callback = (FutureCallback) this.second;
                com.google.common.base.q_2 valueHolder = new com.google.common.base.q_2();
                ((com.google.common.base.q_2) toStringHelper.tail).c = valueHolder;
                toStringHelper.tail = valueHolder;
                valueHolder.b = callback;
                return toStringHelper.toString();
            default:
                return super.toString();
        }
    }

    /**
     * flag is never read. Only the argument order differs from the three-argument constructor.
     */
    public TaskRunnable(Object secondValue, int taskKind, Object firstValue, boolean flag) {
        this.kind = taskKind;
        this.second = secondValue;
        this.first = firstValue;
    }

    /**
     * Each NTP task gets its own result holder.
     */
    public TaskRunnable(NtpTimeCalibrator calibrator) {
        this.kind = 22;
        this.second = calibrator;
        this.first = new cn.thinkingdata.analytics.utils.o_2();
    }

    /**
     * Each EventBus task gets its own pending-post queue.
     */
    public TaskRunnable(EventBus eventBus) {
        this.kind = 10;
        this.second = eventBus;
        this.first = new PendingPostQueue();
    }

    /**
     * The list is scratch space for the connection check.
     */
    public TaskRunnable(WebSocketBase webSocket) {
        this.kind = 29;
        this.second = webSocket;
        this.first = new ArrayList<>();
    }
}
