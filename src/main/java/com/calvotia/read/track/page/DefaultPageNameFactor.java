/*
 * Maps screen class simple names to fixed analytics page names through a table filled once in the
 * constructor. A name is trackable only when it is a key in the table, and getTrackPageName
 * returns the value stored for it. The factor holds no view references, so detaching has nothing
 * to release.
 */
package com.calvotia.read.track.page;

import com.calvotia.track.page.PageNameFactor;

import java.util.HashMap;
import java.util.Map;

public class DefaultPageNameFactor implements PageNameFactor {
    /**
     * Keyed by the simple class name passed in, such as "SearchActivity", with the tracking name
     * as the value.
     */
    final Map<String, String> trackPages = new HashMap<>(17);

    public DefaultPageNameFactor() {
        trackPages.put("StartActivity", "launch"); //启动页

        trackPages.put("EditBookshelfActivity", "library_shelf_edit");
        trackPages.put("SearchActivity", "search");
        trackPages.put("BookChapterListActivity", "novel_chapter_list");

        trackPages.put("TabRewardsFragment", "mission_center");
        trackPages.put("SignRecordActivity", "checkin_center");

        trackPages.put("TabMeFragment", "me");
        trackPages.put("ProfileActivity", "profile");

        trackPages.put("MeCoinsRecordsActivity", "coins_records");
        trackPages.put("MeUnlockChapterRecordsActivity", "unlock_records");

        trackPages.put("SettingsActivity", "settings");
        trackPages.put("AboutActivity", "settings_about");

        trackPages.put("LoginActivity", "login");
        trackPages.put("BookDetailsActivity", "novel_detail"); //书籍详情页

        trackPages.put("SubscribeFragment", "subscription_products");
        trackPages.put("SubscriptionChangeFragment", "subscription_manage");
        trackPages.put("CoinPackSubscribeFragment", "coin_pack");
        trackPages.put("SubRecordsFragment", "purchase_records");
    }


    @Override
    public boolean isPageTrackable(String pageName) {
        return trackPages.containsKey(pageName);
    }


    @Override
    public String getTrackPageName(String pageName) {
        // Returns null for any name not in the table, so check isPageTrackable first.
        return trackPages.get(pageName);
    }

    @Override
    public void onDetachedView() {

    }


}
