/*
 * Maps screen names to tracking page names through a fixed table filled in the constructor; a
 * screen is trackable exactly when its name is a key, and getTrackPageName is a plain lookup. Some
 * keys come from class simple names, so renaming those classes keeps the table in step, while the
 * rest are string literals that must be kept matching by hand.
 */
package analytics;

import com.calvotia.track.page.PageNameFactor;

import com.calvotia.read.ui.genres.TabGenresFragmentV2;
import com.calvotia.read.ui.me.bonus.records.BonusRecordsFragmentV2;
import com.calvotia.read.ui.me.unlock.records.ChapterUnlockRecordsFragment;
import com.calvotia.read.ui.reward.TabRewardsFragmentV2;
import com.calvotia.read.ui.sub.coin.CoinPackSubscribeFragment;

import java.util.HashMap;

public class ScreenNameMapper implements PageNameFactor {

    /**
     * Capacity 20 rounds up to a 32-slot table with a resize threshold of 24, enough for the 18
     * entries without rehashing.
     */
    public final HashMap<String, String> screenNames = new HashMap<>(20);


    public ScreenNameMapper() {
        // A repeated key would overwrite the earlier name, so each screen maps to one page name.
        screenNames.put("StartActivity", "launch");
        screenNames.put(TabRewardsFragmentV2.class.getSimpleName(), "mission_center");
        screenNames.put(TabGenresFragmentV2.class.getSimpleName(), "genres");
        screenNames.put("TabMeFragment", "me");
        screenNames.put(BonusRecordsFragmentV2.class.getSimpleName(), "bonus_records");
        screenNames.put(ChapterUnlockRecordsFragment.class.getSimpleName(), "unlock_records");
        screenNames.put("AboutFragment", "settings_about");
        screenNames.put("LoginFragment", "login");
        screenNames.put(CoinPackSubscribeFragment.class.getSimpleName(), "coin_pack");
        screenNames.put("SubRecordsFragment", "purchase_records");
        screenNames.put("EditBookshelfActivity", "library_shelf_edit");
        screenNames.put("SearchActivity", "search");
        screenNames.put("BookChapterListActivity", "novel_chapter_list");
        screenNames.put("SignRecordActivity", "checkin_center");
        screenNames.put("ProfileActivity", "profile");
        screenNames.put("SettingsFragment", "settings");
        screenNames.put("BookDetailsActivity", "novel_detail");
        screenNames.put("ShortDramaFeedActivity", "drama_episode_play");
    }

    /**
     * Nothing to release here, since the table holds only strings.
     */
    @Override
    public void onDetachedView() {
    }

    @Override
    public boolean isPageTrackable(String screenName) {
        return screenNames.containsKey(screenName);
    }

    /**
     * Returns null for an unmapped name, so call isPageTrackable first.
     */
    @Override
    public String getTrackPageName(String screenName) {
        return screenNames.get(screenName);
    }
}
