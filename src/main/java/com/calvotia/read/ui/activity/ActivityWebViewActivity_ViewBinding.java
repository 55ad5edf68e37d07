/*
 * Copies three views from the inflated layout into fields of ActivityWebViewActivity and clears
 * them again on unbind. The constructor looks up each view by resource id under the given root and
 * stores it on the activity. unbind drops the stored target first, so any later call returns at
 * once.
 */
package com.calvotia.read.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

public class ActivityWebViewActivity_ViewBinding implements Unbinder {
    private ActivityWebViewActivity target;

    public ActivityWebViewActivity_ViewBinding(ActivityWebViewActivity activity, View view) {
        this.target = activity;
        // A missing id or a view of another type makes the lookup throw, and the quoted field text
        // appears in the message.
        activity.progressView = (ProgressBar)Utils.findRequiredViewAsType(view, 2131362906, "field 'progressView'", ProgressBar.class);
        activity.flContent = (FrameLayout)Utils.castView(Utils.findRequiredView(view, 2131362232, "field 'flContent'"), 2131362232, "field 'flContent'", FrameLayout.class);
        activity.refreshLayout = (SmartRefreshLayout)Utils.castView(Utils.findRequiredView(view, 2131362942, "field 'refreshLayout'"), 2131362942, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ActivityWebViewActivity target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;
        target.progressView = null;
        target.flContent = null;
        target.refreshLayout = null;
    }
}
