/*
 * Robolectric tests cover MissionProgressTasksView bound to a three-stage task. bind sets
 * BaseApp's context and initialises XLog, builds the view in AppTheme and binds a ProgressTask
 * with thresholds 5, 10 and 20 and a given finished count. The tests check the stage items and the
 * progress bar's max and progress, and that binding null hides the view.
 */
package com.calvotia.read.ui.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.View;
import com.calvotia.common.BaseApp;
import com.elvishew.xlog.XLog;
import com.calvotia.read.R;
import com.calvotia.read.model.ProgressItem;
import com.calvotia.read.model.ProgressTask;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The stage bar reads each stage's threshold (count), status and reward from the task's progress list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MissionProgressTasksViewTest {

    private MissionProgressTasksView bind(int finished) {
        // Set before the view is built, because the test runs on a plain Application rather than
        // the app's own class.
        BaseApp.setContext(RuntimeEnvironment.getApplication());
        XLog.init();
        MissionProgressTasksView view = new MissionProgressTasksView(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        // thresholds 5, 10, 20: the first claimed, the second claimable, the third an ad stage
        view.bindTask(new ProgressTask(7, Arrays.asList(
                new ProgressItem(5, 1, 30, 0, 1, false),
                new ProgressItem(10, 1, 50, 1, 2, false),
                new ProgressItem(20, 2, 80, 2, 0, false)), "daily", finished));
        return view;
    }

    @Test
    public void progressFollowsThresholds() {
        MissionProgressTasksView view = bind(7);
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals(3, view.getRewardItemsContainer().getChildCount());
        // With 1000 per unit, 6000 is 6 units; the next line's 1 + 2 x (7 - 5) / 5 = 1.8 units
        // gives 1800.
        assertEquals(6000, view.getProgressBar().getMax());
        // 1 unit for the first stage plus 2 x (7-5)/5 of the second
        assertEquals(1800, view.getProgressBar().getProgress());
        // A count of 21 is past the last threshold of 20, so the bar is full at its max of 6000.
        assertEquals(6000, bind(21).getProgressBar().getProgress());
    }

    @Test
    public void emptyTaskHidesTheBar() {
        MissionProgressTasksView view = bind(7);
        // Rebinding null on a view that is already shown turns it GONE.
        view.bindTask(null);
        assertEquals(View.GONE, view.getVisibility());
    }
}
