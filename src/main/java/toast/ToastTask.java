package toast;

import com.hjq.toast.Toaster;

import com.hjq.toast.Toaster;

/** Runnable posted by ThreadUtils.postToast; kind 2 shows its text as a toast. */
public final class ToastTask implements Runnable {

    public final Object arg;
    public final int kind;

    public ToastTask(Object arg, int kind) {
        this.arg = arg;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            Toaster.show((CharSequence) arg);
        }
    }
}
