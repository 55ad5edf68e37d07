/*
 * Builds the tracking payload for a chapter unlocked by coins or by ads. A factory method fills
 * the public fields. buildParams then turns them into JSON: shared keys first, then the keys for
 * the chosen unlock type. getEventName gives the fixed event name.
 */
package com.calvotia.read.track.event;

import app.track.TrackEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 解锁章节事件
 */
public class UnlockChapterEvent extends TrackEvent {
    /**
     * Book ID
     */
    public String bookId;

    /**
     * 当前章节索引
     */
    public String chapterIndex;

    public Type unlockType;

    /*-- ad --*/
    public HashMap<String /* ad_unit_id */, Integer /* ad_view_count */> adUnitCounts;

    /**
     * Both factories set this to true; an event made only with the constructor leaves it false.
     */
    public boolean chapterUnlocked;

    /*-- coins --*/
    public boolean autoUnlock;

    public String coinsAmount;

    /**
     * The coin amount is passed through as a string without parsing, and isAuto is stored as
     * autoUnlock.
     */
    public static UnlockChapterEvent ofCoins(String bookId, String chapterIndex, String coinsAmount, boolean isAuto) {
        UnlockChapterEvent event = new UnlockChapterEvent();
        event.bookId = bookId;
        event.chapterIndex = chapterIndex;
        event.unlockType = Type.coins;
        event.chapterUnlocked = true;
        event.coinsAmount = coinsAmount;
        event.autoUnlock = isAuto;
        return event;
    }

    public static UnlockChapterEvent ofAd(String bookId, String chapterIndex, List<String> adUnitIds) {
        UnlockChapterEvent event = new UnlockChapterEvent();
        event.bookId = bookId;
        event.chapterIndex = chapterIndex;
        event.unlockType = Type.ad;
        event.chapterUnlocked = true;
        // A null list leaves adUnitCounts null, so buildParams then writes no ad array.
        if (adUnitIds != null) {
            HashMap<String, Integer> adUnitCounts = new HashMap<>();
            // Counts repeats per id: ["a", "b", "a"] gives {a=2, b=1}.
            for (String adUnitId : adUnitIds) {
                Integer count = adUnitCounts.get(adUnitId);
                adUnitCounts.put(adUnitId, count == null ? 1 : (count + 1));
            }
            event.adUnitCounts = adUnitCounts;
        }
        return event;
    }

    @Override
    public final JSONObject buildParams() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("book_id", bookId);
            jsonObject.put("book_chapters_index", chapterIndex);
            jsonObject.put("book_chapters_is_unlock", chapterUnlocked);
            // An event made only with the constructor has a null unlockType, so name() throws
            // here. The catch prints the trace, and the returned object keeps only the keys added
            // before this line.
            jsonObject.put("book_chapter_unlock_type", unlockType.name());

            /*-- coins --*/
            if (unlockType == Type.coins) {
                jsonObject.put("book_chapter_unlock_by_coins_is_auto", autoUnlock);
                jsonObject.put("book_chapter_unlock_by_coins_amount", coinsAmount);
            }

            /*-- ad --*/
            if (unlockType == Type.ad && adUnitCounts != null) {
                JSONArray jsonArray = new JSONArray();
                Set<String> adUnits = adUnitCounts.keySet();
                // HashMap iteration order is unspecified, so the array order can differ from the
                // order of the ids given to ofAd.
                for (String adUnit : adUnits) {
                    JSONObject adJsonObj = new JSONObject();
                    adJsonObj.put("ad_unit_id", adUnit);
                    adJsonObj.put("ad_view_count", adUnitCounts.get(adUnit));
                    jsonArray.put(adJsonObj);
                }
                jsonObject.put("book_chapter_unlock_by_ads", jsonArray);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public final String getEventName() {
        return "c_book_unlock_chapter";
    }

    public enum Type {
        coins, ad
    }
}
