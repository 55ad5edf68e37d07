/*
 * Reports a request to play a video ad for one ad unit and scene. onVideoPlayRequestEvent is the
 * one-call entry: it builds the event, fills both fields and calls track() straight away.
 */
package com.calvotia.read.track.event;

import app.track.TrackEvent;

import org.json.JSONObject;

public final class VideoPlayRequestEvent extends TrackEvent {
    public static final ConstructorMarker MARKER = new ConstructorMarker(0);
    public AdsActionEvent.Scene scene;
    public String adUnitId;

    /** Tracks a request for the rewarded video of adUnitId in scene. */
    public static void onVideoPlayRequestEvent(String adUnitId, AdsActionEvent.Scene scene) {
        VideoPlayRequestEvent event = new VideoPlayRequestEvent();
        event.adUnitId = adUnitId;
        event.scene = scene;
        // No reference to the event is kept after tracking.
        event.track();
    }

    @Override
    public final String getEventName() {
        return "c_adsm_video_play_request";
    }

    @Override
    public final JSONObject buildParams() {
        JSONObject params = new JSONObject();
        try {
            AdsActionEvent.Scene scene = this.scene;
            // Same null-to-UNKNOWN rule as the other ad events, applied locally so the field is
            // left untouched.
            params.put("adsm_scene_2002000", AdsActionEvent.Scene.getSceneName(scene == null ? AdsActionEvent.Scene.UNKNOWN : scene));
            params.put("ad_unit_id", adUnitId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Has only a private no-arg constructor and an int constructor that ignores its argument;
     * MARKER is the one instance created in this class.
     */
    public static final class ConstructorMarker {
        private ConstructorMarker() {
        }

        public ConstructorMarker(int i) {
            this();
        }
    }
}
