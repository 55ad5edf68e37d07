package app.runnable;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import androidx.core.content.FileProvider;
import com.calvotia.read.MainActivity;
import com.calvotia.read.model.db.AdvertsConfigManager;
import com.calvotia.read.model.db.DataManager;
import com.calvotia.read.model.entity.AdvertsConfig;
import com.calvotia.read.utils.ClipboardDialog;
import com.calvotia.read.utils.ClipboardHelper;
import com.calvotia.read.utils.ClipboardReader;
import com.calvotia.common.BaseApp;
import app.util.DateUtils;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Runnable that performs the task selected by {@code kind} on two captured values; kind 9 shares the logs zip, kind 27 checks the clipboard. */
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

    @Override
    public final void run() {
        switch (this.kind) {
            case 9:
                try {
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("application/zip");
                    // The authority is the package name plus ".fileProvider" and has to match the
                    // FileProvider declared in the manifest. A file outside its configured paths
                    // makes getUriForFile throw, and that is only printed here.
                    intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(BaseApp.getContext(), BaseApp.getContext().getPackageName() + ".fileProvider", (File) this.first));
                    intent.addFlags(1);
                    intent.setFlags(268435456);
                    ((Context) this.second).startActivity(Intent.createChooser(intent, "分享日志"));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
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
                    BaseApp.getHandler().postDelayed(new ClipboardReader(this, hasPrimaryClip, hasClipboard, clipboardManager), 1000L);
                    return;
                }
                ClipboardDialog clipboardDialog = new ClipboardDialog((ClipboardHelper) this.second, mainActivity, mainActivity);
                // The dialog cannot be dismissed by back or by an outside touch.
                clipboardDialog.setCancelable(false);
                clipboardDialog.setCanceledOnTouchOutside(false);
                clipboardDialog.show();
                return;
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
}
