/*
 * Runs one of two UI jobs chosen by taskKind, with payload and target holding the objects that job
 * casts and uses; kinds other than 5 and 6 do nothing. Kind 5 hands a reader end-of-chapter layout
 * step to the chapter text view. Kind 6 decides on the main activity whether to show the clipboard
 * dialog now or to recheck a second later. The two constructors set the same three fields and
 * differ only in argument order.
 */
package cn.thinkingdata.analytics;

import android.content.ClipboardManager;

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
import threads.MainThread;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Runnable whose work is selected by {@code taskKind}; {@code target} and {@code payload}
 * hold the objects each kind operates on.
 */
public final class DispatchRunnable implements Runnable {
    public Object payload;
    public final int taskKind;
    public final Object target;

    public DispatchRunnable(Object payload, int kind, Object target, boolean unused) {
        this.taskKind = kind;
        this.payload = payload;
        this.target = target;
    }

    @Override
    public final void run() {
        boolean clipboardEnabled;
        switch (this.taskKind) {
            // Posting through the view queues the layout task on the view's message loop, so it
            // runs later rather than inside run. Here payload must be the end-item binding and
            // target the PreviewAdapter.
            case 5:
                ((AdapterReader4ItemEndBinding) this.payload).tvChapterContent.post(new ReaderEndLayoutTask(0, (AdapterReader4ItemEndBinding) this.payload, (PreviewAdapter) this.target));
                return;
            case 6:
                MainActivity mainActivity = (MainActivity) this.payload;
                ClipboardManager clipboardManager = (ClipboardManager) mainActivity.getSystemService("clipboard");
                boolean hasPrimaryClip = clipboardManager.hasPrimaryClip();
                AdvertsConfig advertsConfig = AdvertsConfigManager.getInstance().getAdvertsConfig();
                boolean askedToday = false;
                // A missing adverts config counts as clipboard disabled.
                if (advertsConfig != null ? advertsConfig.isClipboard_stament() : false) {
                    clipboardEnabled = true;
                } else {
                    clipboardEnabled = false;
                }
                String lastAskDate = DataManager.getInstance().getString("ask_clipboard_dialog", "");
                // Today's date comes from server time in yyyy-MM-dd form. If it equals the stored
                // last-ask string, the dialog was already offered today.
                if (new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(DateUtils.getServerTime())).equals(lastAskDate)) {
                    askedToday = true;
                }
                // If any condition fails, the check is retried by a task posted on the main
                // handler 1000 ms later, which receives this runnable, the computed flags and the
                // manager.
                if (!clipboardEnabled || !hasPrimaryClip || askedToday) {
                    MainThread.handler.postDelayed(new ClipboardCheckTask(this, hasPrimaryClip, clipboardEnabled, clipboardManager), 1000L);
                    return;
                }
                ClipboardWatcher clipboardWatcher = (ClipboardWatcher) this.target;
                ClipboardDialog clipboardDialog = new ClipboardDialog(clipboardWatcher, mainActivity, mainActivity);
                // Neither the back button nor a touch outside the dialog can dismiss it.
                clipboardDialog.setCancelable(false);
                clipboardDialog.setCanceledOnTouchOutside(false);
                clipboardDialog.show();
                return;
        }
    }

    public DispatchRunnable(int kind, Object target, Object payload) {
        this.taskKind = kind;
        this.target = target;
        this.payload = payload;
    }
}
