/*
 * Maps ChapterDetailsBean objects to and from rows of a 37-column SQLite table for greenDAO.
 * createTable and dropTable manage the schema. The two bindValues overloads write an entity's
 * fields into an insert statement's parameter slots, and readEntity rebuilds an entity from a
 * cursor row in the same column order. Strings and numbers are stored directly, nested beans and
 * ad lists as Gson JSON, the unlocked chapter ids as one comma-joined string, and the boolean as 0
 * or 1. The key type is Void, so the key methods return null or false and rows carry no primary
 * key.
 */
package com.calvotia.read.model.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.calvotia.read.model.UnlockSetting;
import com.calvotia.read.model.entity.AdFreeBean;
import com.calvotia.read.model.entity.AllChapterFreeBean;
import com.calvotia.read.model.entity.ChapterDetailsBean;
import com.calvotia.read.model.entity.ChapterFreeUnlockConfigBean;
import com.calvotia.read.model.entity.TimeLimitedDiscountBean;
import com.calvotia.read.model.entity.TimeLimitedInfoBean;
import com.calvotia.read.model.entity.WaitingFreeBean;
import com.calvotia.read.utils.UnlockSettingConverter;
import com.calvotia.read.utils.WaitingFreeConverter;
import com.calvotia.read.utils.AllChapterFreeConverter;
import com.calvotia.read.utils.ChapterFreeUnlockConfigConverter;
import com.calvotia.read.utils.DailyBeanListConverter;
import com.calvotia.read.utils.TimeLimitedDiscountConverter;
import com.calvotia.read.utils.TimeLimitedInfoConverter;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "CHAPTER_DETAILS_BEAN".
*/
public class ChapterDetailsBeanDao extends AbstractDao<ChapterDetailsBean, Void> {

    /**
     * Must stay equal to the quoted table name in createTable and dropTable, which spell it out
     * literally instead of using this constant.
     */
    public static final String TABLENAME = "CHAPTER_DETAILS_BEAN";

    /**
     * Properties of entity ChapterDetailsBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its zero-based column ordinal. That ordinal is also
         * the cursor column readEntity reads and one less than the bindValues slot, so Paid_coin
         * is ordinal 33, cursor column 33 and bind slot 34. The false argument marks none of these
         * properties as a primary key.
         */
        public final static Property Id = new Property(0, String.class, "id", false, "ID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Idx = new Property(2, int.class, "idx", false, "IDX");
        public final static Property Prev_id = new Property(3, String.class, "prev_id", false, "PREV_ID");
        public final static Property Next_id = new Property(4, String.class, "next_id", false, "NEXT_ID");
        public final static Property Content = new Property(5, String.class, "content", false, "CONTENT");
        public final static Property Word_count = new Property(6, int.class, "word_count", false, "WORD_COUNT");
        public final static Property Novel_id = new Property(7, String.class, "novel_id", false, "NOVEL_ID");
        /**
         * Price, paid and the total and original coin and bonus amounts are TEXT. Bonus,
         * total_price, paid_coin and paid_bonus are ints, so the two groups are bound with
         * bindString and bindLong respectively.
         */
        public final static Property Price = new Property(8, String.class, "price", false, "PRICE");
        public final static Property Paid = new Property(9, String.class, "paid", false, "PAID");
        public final static Property Bonus = new Property(10, int.class, "bonus", false, "BONUS");
        public final static Property Need_unlock_count = new Property(11, int.class, "need_unlock_count", false, "NEED_UNLOCK_COUNT");
        public final static Property Unlock_status = new Property(12, String.class, "unlock_status", false, "UNLOCK_STATUS");
        public final static Property Total_coin = new Property(13, String.class, "total_coin", false, "TOTAL_COIN");
        public final static Property Total_bonus = new Property(14, String.class, "total_bonus", false, "TOTAL_BONUS");
        public final static Property Total_price = new Property(15, int.class, "total_price", false, "TOTAL_PRICE");
        public final static Property Updated_at = new Property(16, String.class, "updated_at", false, "UPDATED_AT");
        /**
         * The only property whose column name is not simply its field name upper-cased: userId
         * becomes USER_ID.
         */
        public final static Property UserId = new Property(17, String.class, "userId", false, "USER_ID");
        /**
         * A boxed Long, unlike the other numeric properties, so it can hold null. Its column is
         * the one INTEGER column without NOT NULL.
         */
        public final static Property Time = new Property(18, Long.class, "time", false, "TIME");
        /**
         * Declared boolean but kept in an INTEGER column as 1 or 0.
         */
        public final static Property Ad_unlock_enabled = new Property(19, boolean.class, "ad_unlock_enabled", false, "AD_UNLOCK_ENABLED");
        public final static Property Original_total_coin = new Property(20, String.class, "original_total_coin", false, "ORIGINAL_TOTAL_COIN");
        public final static Property Original_total_bonus = new Property(21, String.class, "original_total_bonus", false, "ORIGINAL_TOTAL_BONUS");
        public final static Property Original_chapter_price = new Property(22, String.class, "original_chapter_price", false, "ORIGINAL_CHAPTER_PRICE");
        public final static Property Original_chapter_bonus = new Property(23, String.class, "original_chapter_bonus", false, "ORIGINAL_CHAPTER_BONUS");
        /**
         * TEXT holding Gson JSON of the list, read back through unlock_ad_idsConverter.
         */
        public final static Property Unlock_ad_ids = new Property(24, String.class, "unlock_ad_ids", false, "UNLOCK_AD_IDS");
        public final static Property Fallback_ads = new Property(25, String.class, "fallback_ads", false, "FALLBACK_ADS");
        public final static Property Time_limited_info = new Property(26, String.class, "time_limited_info", false, "TIME_LIMITED_INFO");
        public final static Property Waiting_free = new Property(27, String.class, "waiting_free", false, "WAITING_FREE");
        public final static Property Time_limited_discount = new Property(28, String.class, "time_limited_discount", false, "TIME_LIMITED_DISCOUNT");
        /**
         * TEXT holding the ids joined by commas, not JSON.
         */
        public final static Property Unlocked_chapter_ids = new Property(29, String.class, "unlocked_chapter_ids", false, "UNLOCKED_CHAPTER_IDS");
        public final static Property Ad_free = new Property(30, String.class, "ad_free", false, "AD_FREE");
        public final static Property All_chapter_free = new Property(31, String.class, "all_chapter_free", false, "ALL_CHAPTER_FREE");
        public final static Property Free_unlock_config = new Property(32, String.class, "free_unlock_config", false, "FREE_UNLOCK_CONFIG");
        public final static Property Paid_coin = new Property(33, int.class, "paid_coin", false, "PAID_COIN");
        public final static Property Paid_bonus = new Property(34, int.class, "paid_bonus", false, "PAID_BONUS");
        public final static Property Unlock_setting = new Property(35, String.class, "unlock_setting", false, "UNLOCK_SETTING");
        public final static Property Expired_at = new Property(36, String.class, "expired_at", false, "EXPIRED_AT");
    }

    /**
     * Used by readEntity to turn the UNLOCK_AD_IDS text back into a list. The write side uses Gson
     * directly, so this converter has to parse Gson's JSON for that list.
     */
    private final DailyBeanListConverter unlock_ad_idsConverter = new DailyBeanListConverter();
    /**
     * Does the same for the FALLBACK_ADS column, which is also written as Gson JSON.
     */
    private final DailyBeanListConverter fallback_adsConverter = new DailyBeanListConverter();
    private final TimeLimitedInfoConverter time_limited_infoConverter = new TimeLimitedInfoConverter();
    private final WaitingFreeConverter waiting_freeConverter = new WaitingFreeConverter();
    private final TimeLimitedDiscountConverter time_limited_discountConverter = new TimeLimitedDiscountConverter();
    private final com.calvotia.read.utils.AdFreeConverter ad_freeConverter = new com.calvotia.read.utils.AdFreeConverter();
    private final AllChapterFreeConverter all_chapter_freeConverter = new AllChapterFreeConverter();
    private final ChapterFreeUnlockConfigConverter free_unlock_configConverter = new ChapterFreeUnlockConfigConverter();
    /**
     * Used by readEntity for the UNLOCK_SETTING column.
     */
    private final UnlockSettingConverter unlock_settingConverter = new UnlockSettingConverter();

    /**
     * Passes both to AbstractDao, which holds the table's statements and session state used by the
     * inherited insert and query methods.
     */
    public ChapterDetailsBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // if the table already exists; with false it fails if the table is there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // This column order fixes the positions that Properties, both bindValues overloads and
        // readEntity rely on, so a new column needs the same position in all of them. No column
        // has a PRIMARY KEY or UNIQUE constraint, so the same ID can appear in more than one row.
        // Only the primitive-typed fields are NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"CHAPTER_DETAILS_BEAN\" (" + //
                "\"ID\" TEXT," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"IDX\" INTEGER NOT NULL ," + // 2: idx
                "\"PREV_ID\" TEXT," + // 3: prev_id
                "\"NEXT_ID\" TEXT," + // 4: next_id
                "\"CONTENT\" TEXT," + // 5: content
                "\"WORD_COUNT\" INTEGER NOT NULL ," + // 6: word_count
                "\"NOVEL_ID\" TEXT," + // 7: novel_id
                "\"PRICE\" TEXT," + // 8: price
                "\"PAID\" TEXT," + // 9: paid
                "\"BONUS\" INTEGER NOT NULL ," + // 10: bonus
                "\"NEED_UNLOCK_COUNT\" INTEGER NOT NULL ," + // 11: need_unlock_count
                "\"UNLOCK_STATUS\" TEXT," + // 12: unlock_status
                "\"TOTAL_COIN\" TEXT," + // 13: total_coin
                "\"TOTAL_BONUS\" TEXT," + // 14: total_bonus
                "\"TOTAL_PRICE\" INTEGER NOT NULL ," + // 15: total_price
                "\"UPDATED_AT\" TEXT," + // 16: updated_at
                "\"USER_ID\" TEXT," + // 17: userId
                "\"TIME\" INTEGER," + // 18: time
                "\"AD_UNLOCK_ENABLED\" INTEGER NOT NULL ," + // 19: ad_unlock_enabled
                "\"ORIGINAL_TOTAL_COIN\" TEXT," + // 20: original_total_coin
                "\"ORIGINAL_TOTAL_BONUS\" TEXT," + // 21: original_total_bonus
                "\"ORIGINAL_CHAPTER_PRICE\" TEXT," + // 22: original_chapter_price
                "\"ORIGINAL_CHAPTER_BONUS\" TEXT," + // 23: original_chapter_bonus
                "\"UNLOCK_AD_IDS\" TEXT," + // 24: unlock_ad_ids
                "\"FALLBACK_ADS\" TEXT," + // 25: fallback_ads
                "\"TIME_LIMITED_INFO\" TEXT," + // 26: time_limited_info
                "\"WAITING_FREE\" TEXT," + // 27: waiting_free
                "\"TIME_LIMITED_DISCOUNT\" TEXT," + // 28: time_limited_discount
                "\"UNLOCKED_CHAPTER_IDS\" TEXT," + // 29: unlocked_chapter_ids
                "\"AD_FREE\" TEXT," + // 30: ad_free
                "\"ALL_CHAPTER_FREE\" TEXT," + // 31: all_chapter_free
                "\"FREE_UNLOCK_CONFIG\" TEXT," + // 32: free_unlock_config
                "\"PAID_COIN\" INTEGER NOT NULL ," + // 33: paid_coin
                "\"PAID_BONUS\" INTEGER NOT NULL ," + // 34: paid_bonus
                "\"UNLOCK_SETTING\" TEXT," + // 35: unlock_setting
                "\"EXPIRED_AT\" TEXT);"); // 36: expired_at
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true a missing table is not an error; with false DROP TABLE fails when the
        // table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAPTER_DETAILS_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * The overload for greenDAO's statement wrapper. It fills all 37 parameter slots of one insert
     * from a single entity.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, ChapterDetailsBean entity) {
        // Resets every slot to NULL first. Nullable fields below are bound only when non-null, so
        // a skipped slot stays NULL instead of keeping a value from the previous entity bound to a
        // reused statement.
        stmt.clearBindings();
 
        // Slots are one-based, one above the column ordinal, so id is column 0 and slot 1. A null
        // id is simply left unbound, and the row is still inserted with a NULL ID, since ID is not
        // a key.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
        // Primitive fields are bound unconditionally, matching their NOT NULL columns.
        stmt.bindLong(3, entity.getIdx());
 
        String prev_id = entity.getPrev_id();
        if (prev_id != null) {
            stmt.bindString(4, prev_id);
        }
 
        String next_id = entity.getNext_id();
        if (next_id != null) {
            stmt.bindString(5, next_id);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }
        // word_count, bonus, need_unlock_count and total_price are ints widened to long for
        // bindLong and read back with getInt.
        stmt.bindLong(7, entity.getWord_count());
 
        String novel_id = entity.getNovel_id();
        if (novel_id != null) {
            stmt.bindString(8, novel_id);
        }
 
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(9, price);
        }
 
        String paid = entity.getPaid();
        if (paid != null) {
            stmt.bindString(10, paid);
        }
        stmt.bindLong(11, entity.getBonus());
        stmt.bindLong(12, entity.getNeed_unlock_count());
 
        String unlock_status = entity.getUnlock_status();
        if (unlock_status != null) {
            stmt.bindString(13, unlock_status);
        }
 
        String total_coin = entity.getTotal_coin();
        if (total_coin != null) {
            stmt.bindString(14, total_coin);
        }
 
        String total_bonus = entity.getTotal_bonus();
        if (total_bonus != null) {
            stmt.bindString(15, total_bonus);
        }
        stmt.bindLong(16, entity.getTotal_price());
 
        String updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            stmt.bindString(17, updated_at);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(18, userId);
        }
 
        Long time = entity.getTime();
        if (time != null) {
            // Auto-unboxes the Long. This is reached only when time is non-null, so a null time
            // leaves TIME as NULL.
            stmt.bindLong(19, time);
        }
        // true is stored as 1 and false as 0. readEntity turns any non-zero value back into true.
        stmt.bindLong(20, entity.getAd_unlock_enabled() ? 1L: 0L);
 
        String original_total_coin = entity.getOriginal_total_coin();
        if (original_total_coin != null) {
            stmt.bindString(21, original_total_coin);
        }
 
        String original_total_bonus = entity.getOriginal_total_bonus();
        if (original_total_bonus != null) {
            stmt.bindString(22, original_total_bonus);
        }
 
        String original_chapter_price = entity.getOriginal_chapter_price();
        if (original_chapter_price != null) {
            stmt.bindString(23, original_chapter_price);
        }
 
        String original_chapter_bonus = entity.getOriginal_chapter_bonus();
        if (original_chapter_bonus != null) {
            stmt.bindString(24, original_chapter_bonus);
        }
 
        List unlock_ad_ids = entity.getUnlock_ad_ids();
        if (unlock_ad_ids != null) {
            // A null list leaves the column NULL. An empty list is serialized by Gson as [], so on
            // disk it stays distinct from null.
            stmt.bindString(25, new Gson().toJson(unlock_ad_ids));
        }
 
        List fallback_ads = entity.getFallback_ads();
        if (fallback_ads != null) {
            // Same JSON encoding as unlock_ad_ids. Both columns are decoded by
            // DailyBeanListConverter instances on read.
            stmt.bindString(26, new Gson().toJson(fallback_ads));
        }
 
        TimeLimitedInfoBean time_limited_info = entity.getTime_limited_info();
        if (time_limited_info != null) {
            // Nested beans are written as JSON and come back in readEntity through Gson.fromJson
            // with the same class, so their field names form the stored format.
            stmt.bindString(27, new Gson().toJson(time_limited_info));
        }
 
        WaitingFreeBean waiting_free = entity.getWaiting_free();
        if (waiting_free != null) {
            stmt.bindString(28, new Gson().toJson(waiting_free));
        }
 
        TimeLimitedDiscountBean time_limited_discount = entity.getTime_limited_discount();
        if (time_limited_discount != null) {
            stmt.bindString(29, new Gson().toJson(time_limited_discount));
        }
 
        // Written with TextUtils.join(",") but read back with a plain split(","), so
        // the two must agree on a bare comma separator and no id may contain a comma. For example
        // "a,b,c" reads back as [a, b, c], and "a,b," reads back as [a, b] because split drops
        // trailing empty strings. An empty stored string reads back as a one-element list holding
        // "", not as an empty list.
        List unlocked_chapter_ids = entity.getUnlocked_chapter_ids();
        if (unlocked_chapter_ids != null) {
            // Each element is written through its toString. An empty list joins to the empty
            // string.
            stmt.bindString(30, TextUtils.join(",", unlocked_chapter_ids));
        }
 
        AdFreeBean ad_free = entity.getAd_free();
        if (ad_free != null) {
            // As with the other beans, a null value leaves the column NULL and readEntity returns
            // null for it.
            stmt.bindString(31, new Gson().toJson(ad_free));
        }
 
        AllChapterFreeBean all_chapter_free = entity.getAll_chapter_free();
        if (all_chapter_free != null) {
            stmt.bindString(32, new Gson().toJson(all_chapter_free));
        }
 
        ChapterFreeUnlockConfigBean free_unlock_config = entity.getFree_unlock_config();
        if (free_unlock_config != null) {
            stmt.bindString(33, new Gson().toJson(free_unlock_config));
        }
        // Both are always bound, even when zero, because their columns are NOT NULL.
        stmt.bindLong(34, entity.getPaid_coin());
        stmt.bindLong(35, entity.getPaid_bonus());
 
        // Written with Gson and read back through unlock_settingConverter.convertToEntityProperty, so that converter
        // has to accept Gson's output for UnlockSetting.
        UnlockSetting unlock_setting = entity.getUnlock_setting();
        if (unlock_setting != null) {
            stmt.bindString(36, new Gson().toJson(unlock_setting));
        }
 
        String expired_at = entity.getExpired_at();
        if (expired_at != null) {
            // Slot 37 is the last, one slot for each of the 37 Properties.
            stmt.bindString(37, expired_at);
        }
    }

    /**
     * The same slot layout as the DatabaseStatement overload, but for Android's SQLiteStatement. A
     * change to one must be mirrored in the other, or rows written through the two paths will
     * disagree.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, ChapterDetailsBean entity) {
        // Clears leftover values so that unbound nullable slots are written as NULL.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
        stmt.bindLong(3, entity.getIdx());
 
        String prev_id = entity.getPrev_id();
        if (prev_id != null) {
            stmt.bindString(4, prev_id);
        }
 
        String next_id = entity.getNext_id();
        if (next_id != null) {
            stmt.bindString(5, next_id);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }
        stmt.bindLong(7, entity.getWord_count());
 
        String novel_id = entity.getNovel_id();
        if (novel_id != null) {
            stmt.bindString(8, novel_id);
        }
 
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(9, price);
        }
 
        String paid = entity.getPaid();
        if (paid != null) {
            stmt.bindString(10, paid);
        }
        stmt.bindLong(11, entity.getBonus());
        stmt.bindLong(12, entity.getNeed_unlock_count());
 
        String unlock_status = entity.getUnlock_status();
        if (unlock_status != null) {
            stmt.bindString(13, unlock_status);
        }
 
        String total_coin = entity.getTotal_coin();
        if (total_coin != null) {
            stmt.bindString(14, total_coin);
        }
 
        String total_bonus = entity.getTotal_bonus();
        if (total_bonus != null) {
            stmt.bindString(15, total_bonus);
        }
        stmt.bindLong(16, entity.getTotal_price());
 
        String updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            stmt.bindString(17, updated_at);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(18, userId);
        }
 
        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(19, time);
        }
        stmt.bindLong(20, entity.getAd_unlock_enabled() ? 1L: 0L);
 
        String original_total_coin = entity.getOriginal_total_coin();
        if (original_total_coin != null) {
            stmt.bindString(21, original_total_coin);
        }
 
        String original_total_bonus = entity.getOriginal_total_bonus();
        if (original_total_bonus != null) {
            stmt.bindString(22, original_total_bonus);
        }
 
        String original_chapter_price = entity.getOriginal_chapter_price();
        if (original_chapter_price != null) {
            stmt.bindString(23, original_chapter_price);
        }
 
        String original_chapter_bonus = entity.getOriginal_chapter_bonus();
        if (original_chapter_bonus != null) {
            stmt.bindString(24, original_chapter_bonus);
        }
 
        List unlock_ad_ids = entity.getUnlock_ad_ids();
        if (unlock_ad_ids != null) {
            stmt.bindString(25, new Gson().toJson(unlock_ad_ids));
        }
 
        List fallback_ads = entity.getFallback_ads();
        if (fallback_ads != null) {
            stmt.bindString(26, new Gson().toJson(fallback_ads));
        }
 
        TimeLimitedInfoBean time_limited_info = entity.getTime_limited_info();
        if (time_limited_info != null) {
            stmt.bindString(27, new Gson().toJson(time_limited_info));
        }
 
        WaitingFreeBean waiting_free = entity.getWaiting_free();
        if (waiting_free != null) {
            stmt.bindString(28, new Gson().toJson(waiting_free));
        }
 
        TimeLimitedDiscountBean time_limited_discount = entity.getTime_limited_discount();
        if (time_limited_discount != null) {
            stmt.bindString(29, new Gson().toJson(time_limited_discount));
        }
 
        List unlocked_chapter_ids = entity.getUnlocked_chapter_ids();
        if (unlocked_chapter_ids != null) {
            // Comma-joined as in the other overload, so it reads back through the same split.
            stmt.bindString(30, TextUtils.join(",", unlocked_chapter_ids));
        }
 
        AdFreeBean ad_free = entity.getAd_free();
        if (ad_free != null) {
            stmt.bindString(31, new Gson().toJson(ad_free));
        }
 
        AllChapterFreeBean all_chapter_free = entity.getAll_chapter_free();
        if (all_chapter_free != null) {
            stmt.bindString(32, new Gson().toJson(all_chapter_free));
        }
 
        ChapterFreeUnlockConfigBean free_unlock_config = entity.getFree_unlock_config();
        if (free_unlock_config != null) {
            stmt.bindString(33, new Gson().toJson(free_unlock_config));
        }
        stmt.bindLong(34, entity.getPaid_coin());
        stmt.bindLong(35, entity.getPaid_bonus());
 
        UnlockSetting unlock_setting = entity.getUnlock_setting();
        if (unlock_setting != null) {
            // JSON here too, decoded on read by unlock_settingConverter.
            stmt.bindString(36, new Gson().toJson(unlock_setting));
        }
 
        String expired_at = entity.getExpired_at();
        if (expired_at != null) {
            stmt.bindString(37, expired_at);
        }
    }

    /**
     * Returns null for every row because the key type is Void and there is no key column to read.
     */
    @Override
    public final Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public final ChapterDetailsBean readEntity(Cursor cursor, int offset) {
        // Arguments are positional, so their order must follow both the ChapterDetailsBean
        // constructor's parameters and the table's column order, read here as fixed indices 0 to
        // 36. Nullable columns are tested with isNull first, so a NULL comes back as null rather
        // than as the typed getter's value. JSON columns are parsed by Gson, so stored text that
        // Gson cannot parse as its class makes this method throw. unlocked_chapter_ids comes from
        // Arrays.asList, a fixed-size list on which add or remove throws
        // UnsupportedOperationException.
        ChapterDetailsBean entity = new ChapterDetailsBean( //
            cursor.isNull(0) ? null : cursor.getString(0), // id
            cursor.isNull(1) ? null : cursor.getString(1), // title
            cursor.getInt(2), // idx
            cursor.isNull(3) ? null : cursor.getString(3), // prev_id
            cursor.isNull(4) ? null : cursor.getString(4), // next_id
            cursor.isNull(5) ? null : cursor.getString(5), // content
            cursor.getInt(6), // word_count
            cursor.isNull(7) ? null : cursor.getString(7), // novel_id
            cursor.isNull(8) ? null : cursor.getString(8), // price
            cursor.isNull(9) ? null : cursor.getString(9), // paid
            cursor.getInt(10), // bonus
            cursor.getInt(11), // need_unlock_count
            cursor.isNull(12) ? null : cursor.getString(12), // unlock_status
            cursor.isNull(13) ? null : cursor.getString(13), // total_coin
            cursor.isNull(14) ? null : cursor.getString(14), // total_bonus
            cursor.getInt(15), // total_price
            cursor.isNull(16) ? null : cursor.getString(16), // updated_at
            cursor.isNull(17) ? null : cursor.getString(17), // userId
            cursor.isNull(18) ? null : cursor.getLong(18), // time
            cursor.getShort(19) != 0, // ad_unlock_enabled
            cursor.isNull(20) ? null : cursor.getString(20), // original_total_coin
            cursor.isNull(21) ? null : cursor.getString(21), // original_total_bonus
            cursor.isNull(22) ? null : cursor.getString(22), // original_chapter_price
            cursor.isNull(23) ? null : cursor.getString(23), // original_chapter_bonus
            cursor.isNull(24) ? null : unlock_ad_idsConverter.convertToEntityProperty(cursor.getString(24)), // unlock_ad_ids
            cursor.isNull(25) ? null : fallback_adsConverter.convertToEntityProperty(cursor.getString(25)), // fallback_ads
            cursor.isNull(26) ? null : new Gson().fromJson(cursor.getString(26), TimeLimitedInfoBean.class), // time_limited_info
            cursor.isNull(27) ? null : new Gson().fromJson(cursor.getString(27), WaitingFreeBean.class), // waiting_free
            cursor.isNull(28) ? null : new Gson().fromJson(cursor.getString(28), TimeLimitedDiscountBean.class), // time_limited_discount
            cursor.isNull(29) ? null : Arrays.asList(cursor.getString(29).split(",")), // unlocked_chapter_ids
            cursor.isNull(30) ? null : new Gson().fromJson(cursor.getString(30), AdFreeBean.class), // ad_free
            cursor.isNull(31) ? null : new Gson().fromJson(cursor.getString(31), AllChapterFreeBean.class), // all_chapter_free
            // an empty stored value reads back as no config
            cursor.isNull(32) || TextUtils.isEmpty(cursor.getString(32)) ? null : new Gson().fromJson(cursor.getString(32), ChapterFreeUnlockConfigBean.class), // free_unlock_config
            cursor.getInt(33), // paid_coin
            cursor.getInt(34), // paid_bonus
            cursor.isNull(35) ? null : unlock_settingConverter.convertToEntityProperty(cursor.getString(35)), // unlock_setting
            cursor.isNull(36) ? null : cursor.getString(36) // expired_at
        );
        return entity;
    }
    
    /**
     * The SQLite row id of a fresh insert is dropped and null is returned, since a Void key cannot
     * hold it. The entity's own id field is left as it was.
     */
    @Override
    public final Void updateKeyAfterInsert(ChapterDetailsBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /**
     * Null for every entity, as there is no key property to read.
     */
    @Override
    public final Void getKey(ChapterDetailsBean entity) {
        return null;
    }

    /**
     * Never reached: refresh needs a key, and these entities have none.
     */
    @Override
    public final void readEntity(Cursor cursor, ChapterDetailsBean entity, int offset) {
    }

    /**
     * false for every entity, whatever its id field holds, since ID is not a key column.
     */
    @Override
    public final boolean hasKey(ChapterDetailsBean entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
