/*
 * Runs one of three tasks on a background or handler thread, picked by an integer kind, using two
 * untyped values captured at construction. Kind 9 offers a zip file to a share chooser. Kind 25
 * waits for attribution data held by an AttributionReportManager, sends one JSON event, then
 * resets that manager for the next round. Kind 27 either shows a consent dialog for the clipboard
 * or hands off to a delayed clipboard reader.
 */
package app.runnable;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import androidx.core.content.FileProvider;
import com.calvotia.read.MainActivity;
import com.calvotia.read.model.EventModel;
import com.calvotia.read.model.db.AdvertsConfigManager;
import com.calvotia.read.model.db.DataManager;
import com.calvotia.read.model.entity.AdvertsConfig;
import com.calvotia.read.track.AttributionActionListener;
import com.calvotia.read.track.AttributionReportManager;
import com.calvotia.read.track.ReportCallback;
import com.calvotia.read.utils.ClipboardDialog;
import com.calvotia.read.utils.ClipboardHelper;
import com.calvotia.read.utils.ClipboardReader;
import com.calvotia.common.BaseApp;
import app.util.DateUtils;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import logging.Logger2;
import org.json.JSONObject;

/**
 * Runnable that performs the task selected by {@code kind} on two captured values; kind 9 shares the logs zip, kind 25 reports the attribution, kind 27 checks the clipboard.
 * Kinds 1 (a bookstore page's accept) and 26 (the reader end item's deferred layout) stay out: nothing in the tree constructs them,
 * and the BookstorePage, DelayedAction and DiscoverReporter they call are in no version.
 */
public final class TaskRunnable implements Runnable {
    /**
     * What first and second hold depends on kind: kind 9 takes a File and a Context, kind 25 takes
     * a listener and a manager, kind 27 takes a MainActivity and a ClipboardHelper; the casts in
     * run fail if they are mixed up.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public TaskRunnable(int taskKind, Object firstValue, Object secondValue) {
        this.kind = taskKind;
        this.first = firstValue;
        this.second = secondValue;
    }

    /**
     * Holds the manager's latch monitor for the whole report, then takes paramsLock inside it, so
     * code locking both must use the same order.
     */
    private final void reportAttribution() {
        try {
            AttributionReportManager manager = (AttributionReportManager) this.second;
            synchronized (manager.latch) {
                Logger2.log("AttributionReportManager", "开始上报归因，等待数据准备完毕");
                // Waits at most 30 seconds for the latch to reach zero; on timeout it still
                // reports whatever fields are filled so far.
                if (manager.latch.await(30, TimeUnit.SECONDS)) {
                    Logger2.log("AttributionReportManager", "数据准备完毕");
                } else {
                    Logger2.log("AttributionReportManager", "数据准备超时");
                }
                boolean hasWeb2App = DataManager.getInstance().getBoolean("web2AppReport");
                // Reported as 1 only when the web2AppReport flag is unset, and that same flag
                // gates the install referrer and af_gcd below.
                int isFirstOpen = !hasWeb2App ? 1 : 0;
                JSONObject event = new JSONObject();
                try {
                    event.put("is_first_open", isFirstOpen);
                    event.put("af_udl", manager.campaignParams);
                    event.put("clipboard_deeplink", manager.clipboardLink);
                    event.put("facebook_deeplink", manager.deferredLink);
                    if (!hasWeb2App) {
                        event.put("google_install_referrer", manager.installReferrer);
                        if (manager.attributionParams != null) {
                            JSONObject afGcd = new JSONObject();
                            // Copies each attribution entry into a nested object, which is then
                            // sent as a string rather than as a JSON object.
                            for (String key : (Set<String>) manager.attributionParams.keySet()) {
                                afGcd.put(key, manager.attributionParams.get(key));
                            }
                            event.put("af_gcd", afGcd.toString());
                        }
                    }
                } catch (Exception e) {
                }
                Logger2.log("AttributionReportManager", "请求归因上报接口: " + event);
                // State is cleared and a fresh latch of five counts is installed before sending,
                // so the next report waits for five new countdowns.
                manager.fullReportSent = true;
                manager.latch = new CountDownLatch(5);
                manager.attributionParams = null;
                manager.campaignParams = null;
                manager.attributionResolved = false;
                manager.clipboardLink = null;
                manager.deferredLink = null;
                EventModel.getInstance().reportEvent(event.toString(), new ReportCallback((AttributionActionListener) this.first));
                // Wakes every thread waiting on paramsLock once this report has been handed off.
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
            case 9:
                try {
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("application/zip");
                    // The file must sit under a path the app's FileProvider, whose authority is
                    // the package name plus ".fileProvider", exposes, or getUriForFile throws and
                    // the catch only prints the trace.
                    intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(BaseApp.getContext(), BaseApp.getContext().getPackageName() + ".fileProvider", (File) this.first));
                    intent.addFlags(1);
                    intent.setFlags(268435456);
                    ((Context) this.second).startActivity(Intent.createChooser(intent, "分享日志"));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 25:
                reportAttribution();
                return;
            case 27:
                MainActivity mainActivity = (MainActivity) this.first;
                ClipboardManager clipboardManager = (ClipboardManager) mainActivity.getSystemService("clipboard");
                boolean hasPrimaryClip = clipboardManager.hasPrimaryClip();
                AdvertsConfig config = AdvertsConfigManager.getInstance().getConfig();
                // A missing config counts as the clipboard feature being off.
                boolean hasClipboard = config != null && config.isClipboard_stament();
                String askedDate = DataManager.getInstance().getString("ask_clipboard_dialog", "");
                // Formats the current time as a yyyy-MM-dd date and compares it with the stored
                // text, so the dialog is offered at most once per calendar date.
                boolean askedToday = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(DateUtils.now())).equals(askedDate);
                // If the feature is off, the clipboard is empty or the user was already asked
                // today, the dialog is skipped and a ClipboardReader runs one second later on the
                // app handler.
                if (!hasClipboard || !hasPrimaryClip || askedToday) {
                    BaseApp.getHandler().postDelayed(new ClipboardReader(this, hasPrimaryClip, hasClipboard, clipboardManager), 1000L);
                    return;
                }
                // Not cancellable by back or outside touch, so the dialog closes only through its
                // own actions.
                ClipboardDialog clipboardDialog = new ClipboardDialog((ClipboardHelper) this.second, mainActivity, mainActivity);
                clipboardDialog.setCancelable(false);
                clipboardDialog.setCanceledOnTouchOutside(false);
                clipboardDialog.show();
                return;
        }
    }

    /**
     * Takes second before first, and the boolean is not stored; it fills the same three fields as
     * the other constructor.
     */
    public TaskRunnable(Object secondValue, int taskKind, Object firstValue, boolean flag) {
        this.kind = taskKind;
        this.second = secondValue;
        this.first = firstValue;
    }
}
