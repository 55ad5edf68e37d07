package com.calvotia.read;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.calvotia.read.model.db.DataManager;
import com.calvotia.read.ui.reader.Reader4Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The home shell shows the continue-reading card of the book last read, and its tap reopens that chapter. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void continueReadingCardReopensTheLastChapter() {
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
        while (reader != null && reader.getComponent() != null
                && !Reader4Activity.class.getName().equals(reader.getComponent().getClassName())) {
            reader = shadowOf(main).getNextStartedActivity();
        }
        assertEquals(Reader4Activity.class.getName(), reader.getComponent().getClassName());
        assertEquals("101", reader.getStringExtra("bookId"));
        assertEquals("10102", reader.getStringExtra("chapter_id"));
        assertEquals(2, reader.getIntExtra("idx", 0));
    }
}
