// Stand-in for the Aliyun player SDK (not served), handing on to media3 ExoPlayer; only the members this app calls.
package com.aliyun.player.nativeclass;

public class TrackInfo {
    public enum Type { TYPE_VIDEO }

    public final Type mType;
    private final int index;
    private final int videoBitrate;

    public TrackInfo(int index, Type type, int videoBitrate) {
        this.index = index;
        this.mType = type;
        this.videoBitrate = videoBitrate;
    }

    public int getIndex() {
        return index;
    }

    public int getVideoBitrate() {
        return videoBitrate;
    }
}
