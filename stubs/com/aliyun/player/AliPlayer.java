// Stand-in for the Aliyun player SDK (not served), handing on to media3 ExoPlayer; only the members this app calls.
package com.aliyun.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.Tracks;
import androidx.media3.exoplayer.ExoPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.nativeclass.PlayerScene;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.UrlSource;
import java.util.ArrayList;
import java.util.List;

/** An ExoPlayer under the Aliyun names: its state changes come back as the Aliyun listeners. */
public class AliPlayer implements IPlayer {
    private final ExoPlayer exo;
    private PlayerConfig config = new PlayerConfig();
    private String uri;
    private long startTimeMs;
    private boolean autoPlay;
    private boolean prepared;
    private boolean loading;
    private OnPreparedListener onPrepared;
    private OnRenderingStartListener onRenderingStart;
    private OnCompletionListener onCompletion;
    private OnSeekCompleteListener onSeekComplete;
    private OnErrorListener onError;
    private OnLoadingStatusListener onLoadingStatus;
    private OnTrackChangedListener onTrackChanged;

    AliPlayer(Context context) {
        // releaseAsync returns at once, as the SDK's does: the playback thread then releases itself
        exo = new ExoPlayer.Builder(context).setLooper(Looper.getMainLooper()).setReleaseTimeoutMs(0).build();
        exo.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                // Only begin and end are reported in this stub; onLoadingProgress is never called,
                // while Aliyun also reports the loading percentage and network speed.
                if (state == Player.STATE_BUFFERING && prepared && !loading) {
                    loading = true;
                    if (onLoadingStatus != null) onLoadingStatus.onLoadingBegin();
                } else if (state == Player.STATE_READY) {
                    if (loading) {
                        loading = false;
                        if (onLoadingStatus != null) onLoadingStatus.onLoadingEnd();
                    }
                    if (!prepared) {
                        prepared = true;
                        if (onPrepared != null) onPrepared.onPrepared();
                    }
                } else if (state == Player.STATE_ENDED && onCompletion != null) {
                    onCompletion.onCompletion();
                }
            }

            @Override
            public void onRenderedFirstFrame() {
                if (onRenderingStart != null) onRenderingStart.onRenderingStart();
            }

            @Override
            public void onPlayerError(PlaybackException error) {
                if (onError != null) onError.onError(new ErrorInfo(error.errorCode, error.getMessage()));
            }

            @Override
            public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
                if (reason == Player.DISCONTINUITY_REASON_SEEK && onSeekComplete != null) onSeekComplete.onSeekComplete();
            }
        });
    }

    /**
     * The scene is ignored in this stub, while Aliyun applies that scene's preset settings.
     */
    public void setPlayerScene(PlayerScene scene) {
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /** Native tuning keys; ExoPlayer has nothing to set for them. */
    public void setOption(int key, int value) {
    }

    /**
     * Ignored in this stub, where ExoPlayer picks its own decoders; Aliyun switches between
     * hardware and software decoding.
     */
    public void enableHardwareDecoder(boolean enable) {
    }

    public void setLoop(boolean loop) {
        exo.setRepeatMode(loop ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
    }

    public void setMute(boolean mute) {
        exo.setVolume(mute ? 0f : 1f);
    }

    public void setSpeed(float speed) {
        exo.setPlaybackSpeed(speed);
    }

    /** The app sizes its TextureView itself. */
    public void setScaleMode(ScaleMode mode) {
    }

    public PlayerConfig getConfig() {
        return config;
    }

    /**
     * The config is kept only so getConfig returns it; nothing here passes it to ExoPlayer, while
     * Aliyun applies its buffer and network values to the player.
     */
    public void setConfig(PlayerConfig config) {
        this.config = config;
    }

    public void setOnPreparedListener(OnPreparedListener l) {
        onPrepared = l;
    }

    public void setOnRenderingStartListener(OnRenderingStartListener l) {
        onRenderingStart = l;
    }

    public void setOnCompletionListener(OnCompletionListener l) {
        onCompletion = l;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener l) {
        onSeekComplete = l;
    }

    public void setOnErrorListener(OnErrorListener l) {
        onError = l;
    }

    public void setOnLoadingStatusListener(OnLoadingStatusListener l) {
        onLoadingStatus = l;
    }

    /** ExoPlayer reports no such events: info and A/V sync listeners are never called. */
    public void setOnInfoListener(OnInfoListener l) {
    }

    public void setOnAVNotSyncStatusListener(OnAVNotSyncStatusListener l) {
    }

    /** An expired address shows as a playback error here; nothing asks for a refresh. */
    public void setOnUrlExpiredListener(OnUrlExpiredListener l) {
    }

    public void setOnTrackChangedListener(OnTrackChangedListener l) {
        onTrackChanged = l;
    }

    public void setSurface(Surface surface) {
        if (surface == null) exo.clearVideoSurface();
        else exo.setVideoSurface(surface);
    }

    /**
     * Does nothing in this stub; Aliyun redraws the current frame.
     */
    public void redraw() {
    }

    /** ExoPlayer follows surface size changes by itself. */
    public void surfaceChanged() {
    }

    public void setDataSource(UrlSource source) {
        uri = source.getUri();
    }

    public void setStartTime(long timeMs, SeekMode mode) {
        startTimeMs = timeMs;
    }

    public void prepare() {
        prepared = false;
        exo.setMediaItem(MediaItem.fromUri(uri), startTimeMs);
        startTimeMs = 0;
        exo.setPlayWhenReady(autoPlay);
        exo.prepare();
    }

    public void start() {
        exo.play();
    }

    public void pause() {
        exo.pause();
    }

    public void stop() {
        exo.stop();
        prepared = false;
    }

    public void releaseAsync() {
        exo.release();
    }

    public long getDuration() {
        long d = exo.getDuration();
        return d == C.TIME_UNSET ? 0 : d;
    }

    public long getCurrentPosition() {
        return exo.getCurrentPosition();
    }

    public long getBufferedPosition() {
        return exo.getBufferedPosition();
    }

    /** ExoPlayer seeks exactly whatever the mode. */
    public void seekTo(long positionMs, SeekMode mode) {
        exo.seekTo(positionMs);
    }

    public MediaInfo getMediaInfo() {
        List<TrackInfo> tracks = new ArrayList<>();
        for (Tracks.Group group : exo.getCurrentTracks().getGroups()) {
            if (group.getType() != C.TRACK_TYPE_VIDEO) continue;
            for (int i = 0; i < group.length; i++) {
                tracks.add(new TrackInfo(tracks.size(), TrackInfo.Type.TYPE_VIDEO, group.getTrackFormat(i).bitrate));
            }
        }
        return new MediaInfo(tracks);
    }

    public TrackInfo currentTrack(TrackInfo.Type type) {
        Format format = exo.getVideoFormat();
        return type != TrackInfo.Type.TYPE_VIDEO || format == null ? null : new TrackInfo(0, type, format.bitrate);
    }

    /** -1 asks for adaptive switching, which ExoPlayer does by default: no override is kept. */
    public void selectTrack(int index) {
        // The index is ignored in this stub. Every index, not only -1, clears the overrides and
        // leaves ExoPlayer adaptive, while Aliyun switches to the given track. The success
        // callback then reports whichever video format is playing.
        exo.setTrackSelectionParameters(exo.getTrackSelectionParameters().buildUpon().clearOverrides().build());
        if (onTrackChanged != null) {
            TrackInfo current = currentTrack(TrackInfo.Type.TYPE_VIDEO);
            new Handler(Looper.getMainLooper()).post(() -> {
                if (onTrackChanged != null) onTrackChanged.onChangedSuccess(current);
            });
        }
    }
}
