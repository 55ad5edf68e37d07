/*
 * Robolectric tests of MainActivity, each built with setup() and then idling the main looper so
 * posted start-up work runs. Started activities are read from the shadow's queue of intents,
 * skipping any that are not the one sought, since the shell may start others too. The last test
 * steers tabs with EventBus ChangeTabEvents and reads the result from the fragment manager by the
 * tab's name.
 */
package com.calvotia.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.calvotia.read.model.HomeTab;
import com.calvotia.read.model.db.DataManager;
import com.calvotia.read.model.event.ChangeTabEvent;
import com.calvotia.read.ui.activity.BookDetailsActivity;
import com.calvotia.read.ui.reader.Reader4Activity;
import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The home shell shows the continue-reading card of the book last read, and its tap reopens that chapter; a link that
 * reaches the running shell opens its page; a tab asked for while the shell is away is the one shown on return.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Images Glide keeps from a test would be set within the next test's first layout pass, which re-enters it. */
    @After
    public void forgetImages() {
        Glide.tearDown();
    }

    @Test
    public void continueReadingCardReopensTheLastChapter() {
        // The last-read keys go into DataManager before the activity is built, so they are in
        // place when the shell reads them; the cover URL points at the test server.
        DataManager dm = DataManager.getInstance();
        dm.putString("curr_book_id", "101");
        dm.putString("curr_book_name", "The Lighthouse Keeper");
        dm.putString("curr_book_cover", StubbedApp.server.baseUrl() + "cover/101.png");
        dm.putString("curr_chapter_id", "10102");
        dm.putString("curr_chapter_name", "The Storm");
        dm.putInt("idx", 2);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, main.clRecord.getVisibility());
        assertEquals("The Lighthouse Keeper", main.tvBookName.getText().toString());

        main.clRecord.performClick();
        Intent reader = shadowOf(main).getNextStartedActivity();
        // Skips intents for other activities; if the queue runs dry, reader is null and the
        // assertion below fails with a NullPointerException.
        while (reader != null && reader.getComponent() != null
                && !Reader4Activity.class.getName().equals(reader.getComponent().getClassName())) {
            reader = shadowOf(main).getNextStartedActivity();
        }
        assertEquals(Reader4Activity.class.getName(), reader.getComponent().getClassName());
        assertEquals("101", reader.getStringExtra("bookId"));
        assertEquals("10102", reader.getStringExtra("chapter_id"));
        // The stored idx 2 is passed on; the default 0 would show the extra was missing.
        assertEquals(2, reader.getIntExtra("idx", 0));
    }

    @Test
    public void aLinkArrivingWhileRunningOpensItsPage() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        MainActivity main = controller.get();
        // Drains the intents started during setup, so the search below sees only those the new
        // intent causes.
        while (shadowOf(main).getNextStartedActivity() != null) { }

        // newIntent hands the link to the activity already running rather than building a new one.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("calvotia://novel/detail?novel_id=101")));
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(main).getNextStartedActivity();
        // Intents without a component, such as implicit ones, are skipped along with those for
        // other screens; null at the end fails assertNotNull.
        while (next != null && (next.getComponent() == null
                || !BookDetailsActivity.class.getName().equals(next.getComponent().getClassName()))) {
            next = shadowOf(main).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals("101", next.getData().getQueryParameter("novel_id"));
    }

    /** A page opened over the shell asks for Rewards, shown once before, while the shell is stopped behind it. */
    @Test
    public void rewardsAskedForWhileAwayIsShownOnReturn() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        MainActivity main = controller.get();
        // Selecting Rewards and then Library leaves a Rewards fragment tagged with the tab's name
        // but hidden, so the final check passes only if the return shows it again.
        EventBus.getDefault().post(new ChangeTabEvent(HomeTab.Rewards));
        ShadowLooper.idleMainLooper();
        EventBus.getDefault().post(new ChangeTabEvent(HomeTab.Library));
        ShadowLooper.idleMainLooper();

        controller.pause().stop();
        // Posted while the shell is stopped, so the switch has to be kept until restart and resume
        // bring it back.
        EventBus.getDefault().post(new ChangeTabEvent(HomeTab.Rewards));
        controller.restart().resume();
        ShadowLooper.idleMainLooper();
        assertFalse(main.getSupportFragmentManager().findFragmentByTag(HomeTab.Rewards.name()).isHidden());
    }
}
