/*
 * Stores app values and per-user values in the key-value store through a process-wide singleton.
 * Many keys are formed by appending the logged-in user's id from UserInfoManager, so per-user
 * values work only while a user is logged in, and each such method has its own result for when no
 * one is. The daily book-recommend marks store a "userId=yyyy-MM-dd" stamp that the due checks
 * compare with today. CacheDataManager and FbReadReportManager call it directly with raw keys such
 * as "firBaseToken" and "fb_read_report", which match constants declared here.
 */
package com.calvotia.read.model.db;

import storage.KeyValueStore;

import android.text.TextUtils;

import com.calvotia.read.model.entity.UserInfoBean;

import app.util.DateUtils;

/**
 * Description: 复杂数据管理者 用于本地存储数据
 */
public class DataManager extends KeyValueStore {

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built instance.
     */
    private volatile static DataManager instance;
    /**
     * These keys are the ones read by hasUserData and describeStoredKeys.
     */
    private static final String USER_ID = "user_id";
    private static final String LOGIN_TYPE = "login_type";
    private static final String CURRENT_BOOK_ID = "curr_book_id";
    private static final String CURRENT_CHAPTER_ID = "curr_chapter_id";
    private static final String CURRENT_CHAPTER_NAME = "curr_chapter_name";
    private static final String CURRENT_BOOK_COVER = "curr_book_cover";
    private static final String CURRENT_BOOK_NAME = "curr_book_name";
    private static final String CHAPTER_INDEX = "chapter_index";
    private static final String IDX = "idx";
    private static final String UPDATED_CHAPTER = "updated_chapter";

    /**
     * Keys ending in "_" are prefixes; a user id, and sometimes an index or item id, is appended
     * to them.
     */
    private static final String KEY_AUTO_UNLOCK = "key_auto_unlock_";
    private static final String KEY_ENTRY_UNLOCK_PAGE_TIME = "key_entry_unlock_page_time_";
    private static final String KEY_USER_CHECK_IN_DIALOG_SHOW = "key_user_check_in_dialog_show_";
    private static final String KEY_READER_SWIPE_GUIDE_SHOWN = "key_reader_swipe_guide_shown";
    private static final String KEY_READER_SLIDE_DEFAULT_NEW_INSTALL = "key_reader_slide_default_new_install";
    private static final String KEY_READER_CONTROL_PANEL_GUIDE_SHOWN = "key_reader_control_panel_guide_shown";
    /**
     * Same string that CacheDataManager uses literally for its once-only first-device flag.
     */
    private static final String KEY_FIRST_DEVICE_EVENT = "key_first_device_event_2.2.0";
    private static final String KEY_USER_PURCHASE_CANCEL_TIME = "key_user_purchase_cancel_time_";

    private static final String KEY_ASK_CLIPBOARD_DIALOG = "ask_clipboard_dialog";

    private static final String KEY_DEV_ENV_URL = "key_dev_env_url";

    private static final String APPSFLAY_DEEPLINK_KEY = "appsflay_deep_link";
    private static final String FACE_BOOK_DEEPLINK_KEY = "facebook_deep_link";

    private static final String KEY_ENABLE_CLIPBOARD = "enable_clipboard";

    /**
     * Matches the literal key that CacheDataManager reads the Firebase token from.
     */
    private static final String TOKEN_KEY = "firBaseToken";

    /**
     * Matches the literal key under which FbReadReportManager stores its JSON map.
     */
    private static final String FB_READ_REPORT = "fb_read_report";

    private static final String WEB_2_APP_REPORT = "web2AppReport";

    private static final String PIXES_DATA_KEY = "pixes_data_key";

    private static final String KEY_REPORTED_FIREBASE_TOKEN = "reported_firebase_token";

    private static final String KEY_LIMITED_TIME_SUB_SHOW_TIME = "key_limited_time_sub_show_time_";
    private String piexsData = "";

    private static final String GOOGLE_SUPPORT = "google_support_status";
    private static final String VIEWED_DIALOG_KEY = "viewed_dialog";
    private static final String ALIAS_ID = "alias_id";
    private static final String KEY_GUIDE_AD_UNLOCK_SHOW_TIME = "key_guide_ad_unlock_show_time_";
    private static final String KEY_USER_REWARD_APP_RATING_NEXT_SHOW_TIME = "key_user_reward_app_rating_next_show_time_";
    private static final String KEY_CAMPAIGN_DATA = "campaign_params";
    private static final String BOOK_RECOMMEND_DISCOVER = "book_recommend_discover";
    private static final String BOOK_RECOMMEND_LIBRARY = "book_recommend_library";

    public static DataManager getInstance() {
        if (instance == null) {
            synchronized (DataManager.class) {
                if (instance == null) {
                    instance = new DataManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the same singleton, typed as its base store.
     */
    public static KeyValueStore getKeyValueStore() {
        return getInstance();
    }

    /**
     * The arguments come as value then key, the reverse order of putInt.
     */
    public final void save(int value, String key) {
        putInt(key, value);
    }

    /**
     * The backend's base URL chosen in the environment switch, or "" when none is set.
     */
    public final String getDevEnvUrl() {
        // Returns an empty string, not null, when nothing is set.
        return getString(KEY_DEV_ENV_URL, "");
    }

    public final void setDevEnvUrl(String url) {
        putString(KEY_DEV_ENV_URL, url);
    }

    /**
     * Removes the entry keyed prefix + idx + "_" + userId; for example, idx 2 with user id 77
     * removes "key_user_purchase_cancel_time_2_77". Does nothing when no user is logged in.
     */
    public final void savePurchaseCancelTime(int idx) {

        UserInfoBean userInfoBean = UserInfoManager.getInstance().getUserInfo();
        if (userInfoBean == null) {
            return;
        }
        StringBuilder stringBuilder = new StringBuilder();
        remove(stringBuilder.append(KEY_USER_PURCHASE_CANCEL_TIME).append(idx).append("_").append(userInfoBean.getId()).toString());
    }

    public final String describeStoredKeys() {
        StringBuilder sb = new StringBuilder();
        // Reads each key as a boolean and joins them with full-width commas.
        sb.append("USER_ID=").append(getBoolean(USER_ID))
                .append("，LOGIN_TYPE=").append(getBoolean(LOGIN_TYPE))
                .append("，CURRENT_BOOK_ID=").append(getBoolean(CURRENT_BOOK_ID))
                .append("，CURRENT_CHAPTER_ID=").append(getBoolean(CURRENT_CHAPTER_ID))
                .append("，CURRENT_CHAPTER_NAME=").append(getBoolean(CURRENT_CHAPTER_NAME))
                .append("，CURRENT_BOOK_COVER=").append(getBoolean(CURRENT_BOOK_COVER))
                .append("，CURRENT_BOOK_NAME=").append(getBoolean(CURRENT_BOOK_NAME))
                .append("，CHAPTER_INDEX=").append(getBoolean(CHAPTER_INDEX))
                .append("，IDX=").append(getBoolean(IDX))
                .append("，UPDATED_CHAPTER=").append(getBoolean(UPDATED_CHAPTER))
                .append("，KEY_FIRST_DEVICE_EVENT=").append(getBoolean(KEY_FIRST_DEVICE_EVENT));

        return sb.toString();
    }

    public final String getCheckInDialogState() {
        UserInfoBean userInfoBean = UserInfoManager.getInstance().getUserInfo();
        if (userInfoBean == null) {
            return "";
        }
        // Returns "" both when no user is logged in and when nothing is stored for that user.
        return getString(KEY_USER_CHECK_IN_DIALOG_SHOW + userInfoBean.getId(), "");
    }

    /**
     * 获取是否有用户的数据
     */
    public final boolean hasUserData() {
        // True as soon as any of these keys reads as true; evaluation stops at the first true.
        boolean hasUserData = getBoolean(USER_ID) || getBoolean(LOGIN_TYPE) ||
                getBoolean(CURRENT_BOOK_ID) || getBoolean(CURRENT_CHAPTER_ID) ||
                getBoolean(CURRENT_CHAPTER_NAME) || getBoolean(CURRENT_BOOK_COVER) ||
                getBoolean(CURRENT_BOOK_NAME) || getBoolean(CHAPTER_INDEX) ||
                getBoolean(IDX) || getBoolean(UPDATED_CHAPTER) ||
                getBoolean(KEY_FIRST_DEVICE_EVENT);
        return hasUserData;
    }

    /** Whether the other reader's first-read guide was shown. */
    public final boolean isReaderGuide() {
        // Stored globally, not per user; false when never set.
        return getBoolean("reader_guide", false);
    }

    public final void setReaderGuide(boolean shown) {
        putBoolean("reader_guide", shown);
    }

    public final boolean isAutoUnlock(String id) {
        UserInfoBean userInfoBean = UserInfoManager.getInstance().getUserInfo();
        if (userInfoBean == null) {
            // With no logged-in user, auto-unlock counts as on. Otherwise a stored per-user,
            // per-id value wins, and the user's own isAuto_unlock setting is the fallback.
            return true;
        }
        return getBoolean(KEY_AUTO_UNLOCK + userInfoBean.getId() + "_" + id, userInfoBean.isAuto_unlock());
    }

    /**
     * Stores the per-user, per-id override that isAutoUnlock reads. Does nothing when no user is
     * logged in.
     */
    public final void saveAutoUnlock(String id, boolean autoUnlock) {
        UserInfoBean userInfoBean = UserInfoManager.getInstance().getUserInfo();
        if (userInfoBean == null) {
            return;
        }
        putBoolean(KEY_AUTO_UNLOCK + userInfoBean.getId() + "_" + id, autoUnlock);
    }

    /**
     * Due when nothing is stored, or when the stored stamp belongs to another user or another day.
     * Stamp form: userId + "=" + yyyy-MM-dd. If a stamp exists but no user is logged
     * in, it is not due.
     */
    public final boolean isBookRecommendDiscoverDue() {
        // A stamp from an earlier day, or from a different user id than the one logged in, differs
        // from the expected value and so makes the check due.
        String value = getString(BOOK_RECOMMEND_DISCOVER, "");
        if (TextUtils.isEmpty(value)) {
            return true;
        }
        UserInfoBean userInfoBean = UserInfoManager.getInstance().getUserInfo();
        if (userInfoBean == null) {
            return false;
        }
        String expectTime = userInfoBean.getId() + "=" + DateUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd");
        if (expectTime.equals(value)) {
            return false;
        }
        return true;
    }

    /**
     * Same rule as isBookRecommendDiscoverDue, applied to the library stamp.
     */
    public final boolean isBookRecommendLibraryDue() {
        String value = getString(BOOK_RECOMMEND_LIBRARY, "");
        if (TextUtils.isEmpty(value)) {
            return true;
        }
        UserInfoBean userInfoBean = UserInfoManager.getInstance().getUserInfo();
        if (userInfoBean == null) {
            return false;
        }
        String expectTime = userInfoBean.getId() + "=" + DateUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd");
        if (expectTime.equals(value)) {
            return false;
        }
        return true;
    }

    /**
     * Writes today's stamp for the logged-in user, so isBookRecommendDiscoverDue stays false for
     * that user until the date changes; with no user logged in, nothing is written.
     */
    public final void markBookRecommendDiscoverShown() {
        UserInfoBean userInfoBean = UserInfoManager.getInstance().getUserInfo();
        if (userInfoBean == null) {
            return;
        }
        putString(BOOK_RECOMMEND_DISCOVER, userInfoBean.getId() + "=" + DateUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd"));
    }

    /**
     * Library counterpart of markBookRecommendDiscoverShown, read by isBookRecommendLibraryDue.
     */
    public final void markBookRecommendLibraryShown() {
        UserInfoBean userInfoBean = UserInfoManager.getInstance().getUserInfo();
        if (userInfoBean == null) {
            return;
        }
        putString(BOOK_RECOMMEND_LIBRARY, userInfoBean.getId() + "=" + DateUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd"));
    }


    /** The deeplink that the web-to-app info carried (Web2AppReportManager). */
    public void saveDeeplinkValue(String value) {
        putString("web2app_deeplink_value", value);
    }

    /** The raw web-to-app info last fetched. */
    public void saveWeb2AppData(String json) {
        putString("web2app_data", json);
    }

    /** Whether a failed payment offers the Google support feedback dialog (RechargeActivity). */
    public boolean isGoogleSupportDialog() {
        // False when never set.
        return getBoolean(GOOGLE_SUPPORT);
    }

    /** How many times the recharge page has shown the limited offer after a failed payment. */
    public int getLimitedOfferTimes() {
        // The caller reads and writes the count; nothing here increments it.
        return getInt("limited_offer_times");
    }

    public void setLimitedOfferTimes(int times) {
        putInt("limited_offer_times", times);
    }

    /** The day (yyyy-MM-dd) the missions page last showed its task dialog, or "" when never. */
    public String getTaskDialogTime() {
        return getString("task_dialog_time", "");
    }

    public void setTaskDialogTime(String day) {
        putString("task_dialog_time", day);
    }

    /** Whether the user has answered the ad consent form. */
    public void setGdprShowStatus(boolean shown) {
        putBoolean("gdpr_show_status", shown);
    }
}
