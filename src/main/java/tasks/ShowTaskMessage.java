package tasks;

import com.calvotia.common.BaseApp;
import com.calvotia.read.R;
import com.hjq.toast.Toaster;

/** Runnable that shows a task message chosen by code: 13, a stage prize of ad-free time. */
public final class ShowTaskMessage implements Runnable {

    public final int code;

    public ShowTaskMessage(int code) {
        this.code = code;
    }

    @Override
    public void run() {
        if (code == 13) {
            Toaster.show(BaseApp.getContext().getString(R.string.me_ad_free_access));
        }
    }
}
