// Stand-in for the Aliyun player SDK (not served), handing on to media3 ExoPlayer; only the members this app calls.
package com.aliyun.player.bean;

public class InfoBean {
    private final InfoCode code;

    public InfoBean(InfoCode code) {
        this.code = code;
    }

    public InfoCode getCode() {
        return code;
    }
}
