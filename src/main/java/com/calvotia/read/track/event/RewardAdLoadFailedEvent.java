/*
 * Builds the tracking event for a rewarded video that failed to load. with fills the ad unit id
 * and the error text, and buildParams turns them into the JSON parameters sent under
 * c_adsm_video_load_failed.
 */
package com.calvotia.read.track.event;

import app.track.TrackEvent;

import org.json.JSONObject;

/**
 * A rewarded video that failed to load; the load-side partner of VideoPlayFailedEvent.
 */
public class RewardAdLoadFailedEvent extends TrackEvent {
    public String adUnitId;
    public String errorMessage;

    public static RewardAdLoadFailedEvent with(String adUnitId, String errorMessage) {
        RewardAdLoadFailedEvent event = new RewardAdLoadFailedEvent();
        event.adUnitId = adUnitId;
        event.errorMessage = errorMessage;
        return event;
    }

    @Override
    public final String getEventName() {
        return "c_adsm_video_load_failed";
    }

    @Override
    public final JSONObject buildParams() {
        JSONObject params = new JSONObject();
        try {
            params.put("ad_unit_id", adUnitId);
            // JSONObject.put with a null value removes the key, so a null unit id or message is
            // simply missing from the params.
            params.put("video_ads_error_message", errorMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }
}
