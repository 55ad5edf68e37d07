package tasks;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.FileProvider;

import java.io.File;

/** Runnable chosen by kind: 5 offers the zipped logs (file) to share apps, from context. */
public final class FileTask implements Runnable {

    public final int kind;
    public final File file;
    public final Context context;

    public FileTask(int kind, File file, Context context) {
        this.kind = kind;
        this.file = file;
        this.context = context;
    }

    @Override
    public void run() {
        if (kind == 5) {
            try {
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("application/zip");
                // The authority is the package name plus ".fileProvider" and has to match the
                // FileProvider declared in the manifest. A file outside its configured paths
                // makes getUriForFile throw, and that is only printed here.
                intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file));
                intent.addFlags(1);
                intent.setFlags(268435456);
                context.startActivity(Intent.createChooser(intent, "分享日志"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
