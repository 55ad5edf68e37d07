/*
 * Tests of App.migrateReadScrollWayDefault, each called directly on an emptied store: a new
 * install gets scroll way 2 and the new-install flag, an install with a current book keeps 0, a
 * chosen page turn stays, and an install already stamped with policy 1 is left untouched.
 */
package com.calvotia.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calvotia.read.model.db.DataManager;
import com.calvotia.read.model.db.ReadConfigManager;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The reader's page-turn default, migrated once per install by App.runMigrationOnce. */
@RunWith(RobolectricTestRunner.class)
public class ReadScrollWayMigrationTest {

    private final DataManager dm = DataManager.getInstance();
    private final ReadConfigManager rcm = ReadConfigManager.getInstance();

    /** Lets App's own start-up run of the migration finish, then starts from an empty store. */
    @Before
    public void emptyStore() throws InterruptedException {
        while (!App.instance.migrationDone) {
            Thread.sleep(10);
        }
        // commit writes at once; the cleared file also loses key_dev_env_url, which StubbedApp
        // puts back the next time the file is opened.
        App.instance.getSharedPreferences("kiki", Context.MODE_PRIVATE).edit().clear().commit();
    }

    @Test
    public void newInstallTurnsBySlidingAndIsStamped() {
        App.migrateReadScrollWayDefault();
        assertEquals(2, rcm.getScrollWay());
        assertTrue(dm.getBoolean("key_reader_slide_default_new_install", false));
        assertEquals(1, rcm.getInt("read_scroll_way_default_policy_key", 0));
    }

    @Test
    public void legacyInstallKeepsTheOldDefault() {
        // A current book id is what marks this install as used before.
        dm.putString("curr_book_id", "b1");
        App.migrateReadScrollWayDefault();
        assertEquals(0, rcm.getScrollWay());
        // With a default of true, reading false shows the migration wrote the flag rather than
        // leaving it absent.
        assertFalse(dm.getBoolean("key_reader_slide_default_new_install", true));
        assertEquals(1, rcm.getInt("read_scroll_way_default_policy_key", 0));
    }

    @Test
    public void chosenPageTurnIsNeverOverwritten() {
        rcm.setScrollWay(1);
        App.migrateReadScrollWayDefault();
        assertEquals(1, rcm.getScrollWay());
        assertFalse(dm.getBoolean("key_reader_slide_default_new_install", true));
    }

    @Test
    public void alreadyMigratedInstallIsLeftAlone() {
        rcm.putInt("read_scroll_way_default_policy_key", 1);
        App.migrateReadScrollWayDefault();
        // Neither the scroll way nor the flag is written once the policy key already holds 1.
        assertFalse(rcm.contains("read_scroll_way_key"));
        assertFalse(dm.contains("key_reader_slide_default_new_install"));
    }
}
