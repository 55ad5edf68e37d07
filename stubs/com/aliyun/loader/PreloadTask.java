// Stand-in for the Aliyun player SDK (not served), handing on to media3 ExoPlayer; only the members this app calls.
package com.aliyun.loader;

import com.aliyun.player.nativeclass.PreloadConfig;
import com.aliyun.player.source.UrlSource;

public class PreloadTask {
    final UrlSource source;

    public PreloadTask(UrlSource source, PreloadConfig config) {
        this.source = source;
    }
}
