/*
 * Reports a failed video ad play with its scene, ad unit id and error message, reusing
 * AdsActionEvent.Scene for the scene text.
 */
package com.calvotia.read.track.event;

import app.track.TrackEvent;

import org.json.JSONObject;

public class VideoPlayFailedEvent extends TrackEvent {
    public AdsActionEvent.Scene scene;
    public String adUnitId;
    public String errorMessage;

    @Override
    public final String getEventName() {
        return "c_adsm_video_play_failed";
    }

    @Override
    public final JSONObject buildParams() {
        JSONObject params = new JSONObject();
        try {
            AdsActionEvent.Scene scene = this.scene;
            // Null is replaced only for this call; unlike AdsActionEvent, the scene field itself
            // stays null.
            params.put("adsm_scene_2002000", AdsActionEvent.Scene.getSceneName(scene == null ? AdsActionEvent.Scene.UNKNOWN : scene));
            params.put("ad_unit_id", adUnitId);
            // A null message removes the key instead of writing a null value.
            params.put("video_ads_error_message", errorMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }
}
