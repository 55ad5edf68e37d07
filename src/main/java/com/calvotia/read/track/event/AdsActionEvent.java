/*
 * Builds the analytics event for an ad action: with() fills the ad unit, scene and book,
 * getEventName gives the fixed event key, and buildParams turns the fields into a JSONObject.
 * Scene maps each ad case to the string that is reported, so callers pick a constant instead of
 * writing the text.
 */
package com.calvotia.read.track.event;

import android.text.TextUtils;

import app.track.TrackEvent;

import org.json.JSONObject;

public class AdsActionEvent extends TrackEvent {
    public Scene scene;
    public String adUnitId;
    public String bookId;
    public String placement;

    /**
     * Only these three fields are set here; placement stays null.
     */
    public static AdsActionEvent with(String adUnitId, Scene scene, String bookId) {
        AdsActionEvent event = new AdsActionEvent();
        event.adUnitId = adUnitId;
        event.scene = scene;
        event.bookId = bookId;
        return event;
    }

    @Override
    public final String getEventName() {
        return "c_adsm_ads_action";
    }

    @Override
    public final JSONObject buildParams() {
        JSONObject params = new JSONObject();
        try {
            // A null scene is written back as UNKNOWN, so after the first build the field itself
            // is non-null and getSceneName is never handed null.
            if (scene == null) scene = Scene.UNKNOWN;
            params.put("adsm_scene_2002000", Scene.getSceneName(scene));
            // With org.json, putting a null value removes the key, so a missing ad unit id simply
            // leaves ad_unit_id out of the object.
            params.put("ad_unit_id", adUnitId);
            // Both null and "" are skipped, so book_id appears only when an id is present.
            if (!TextUtils.isEmpty(bookId)) {
                params.put("book_id", bookId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }


    public enum Scene {
        UNKNOWN("unknown"),
        APP_OPEN("app_open_ad"),
        UNLOCK_CHAPTER_BY_REWARD_AD("unlock_chapter_by_reward_ad"),
        UNLOCK_CHAPTER_BY_H5_AD_REPLACE_REWARD_AD("unlock_chapter_by_h5_ad_replace_reward_ad"),
        UNLOCK_CHAPTER_BY_H5_AD("unlock_chapter_by_h5_ad"),
        MISSION_CENTER_BY_REWARD_AD_CHECK_IN_OPTIONAL("mission_center_by_reward_ad_check_in_optional"),
        MISSION_CENTER_BY_REWARD_AD_CHECK_IN_FORCE("mission_center_by_reward_ad_check_in_force"),
        MISSION_CENTER_BY_REWARD_AD_TASK("mission_center_by_reward_ad_task"),
        MISSION_CENTER_BY_REWARD_AD_CLAIM_COINS_OPTIONAL("mission_center_by_reward_ad_claim_coins_optional"),
        MISSION_CENTER_BY_REWARD_AD_CLAIM_COINS_FORCE("mission_center_by_reward_ad_claim_coins_force"),
        MISSION_CENTER_BY_H5_AD_TASK("mission_center_by_h5_ad_task"),
        MISSION_CENTER_BY_H5_AD_REPLACE_REWARD_AD("mission_center_by_h5_ad_replace_reward_ad"),
        MISSION_CENTER_H5_AD_TO_REWARD_AD("mission_center_h5_ad_to_reward_ad"),
        MISSION_CENTER_BY_H5_AD_REPLACE_REWARD_AD_TASK("mission_center_h5_ad_to_reward_ad_fallback");

        private final String name;

        Scene(String name) {
            this.name = name;
        }

        /**
         * Reading the field of a null argument throws, which is why the ad events replace a null
         * scene with UNKNOWN before calling this.
         */
        public static String getSceneName(Scene scene) {
            return scene.name;
        }
    }

}
