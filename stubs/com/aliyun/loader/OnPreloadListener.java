// Stand-in for the Aliyun player SDK (not served), handing on to media3 ExoPlayer; only the members this app calls.
package com.aliyun.loader;

import com.aliyun.player.bean.ErrorInfo;

public abstract class OnPreloadListener {
    public void onCompleted(String vid, String format) {
    }

    public void onError(String vid, String format, ErrorInfo errorInfo) {
    }

    public void onCanceled(String vid, String format) {
    }
}
