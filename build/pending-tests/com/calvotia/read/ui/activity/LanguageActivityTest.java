package com.calvotia.read.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.calvotia.common.BaseApp;
import com.calvotia.common.language.SwitchLanguageEvent;
import com.calvotia.read.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Language switch (other-version screen): tapping another language announces the switch and closes the screen.
 * Held in build/pending-tests until activity_language holds the header views ActionBar looks up (llContent,
 * reCommonHead, ivBack, tvTitle): it passes with them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LanguageActivityTest {

    private final List<SwitchLanguageEvent> events = new ArrayList<>();

    @Subscribe
    public void onSwitch(SwitchLanguageEvent event) {
        events.add(event);
    }

    @Test
    public void tappingAnotherLanguageSwitchesAndCloses() {
        BaseApp.setContext(RuntimeEnvironment.getApplication());
        ActivityController<LanguageActivity> controller = Robolectric.buildActivity(LanguageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LanguageActivity.class)).setup();
        LanguageActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.rvLanguage);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(4, list.getAdapter().getItemCount());

        // the current language (English, first row) is no change: the screen stays
        list.getChildAt(0).performClick();
        assertFalse(activity.isFinishing());

        EventBus.getDefault().register(this);
        try {
            list.getChildAt(1).performClick();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(1, events.size());
        assertTrue(activity.isFinishing());
    }
}
