/*
 * Walks the app as a user would on a 360 by 740 dp screen and checks each screen's layout.
 * Activities are built with the main looper paused, and the clock is then moved on in 250 ms steps
 * with real sleeps so background work can post back. follow picks up the next started activity and
 * dismisses the component-less permission prompt on the way. touch sends a down/up pair at a
 * view's centre and asserts that the intended control saw it. assertFits walks the activity window
 * and every showing dialog, flagging shown content that is 0 px or outside the window when it is
 * not inside a scroller.
 */
package com.calvotia.read.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calvotia.read.ui.start.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * On a phone of 360 by 740 dp, the screens a user reaches by touch from the start show each control and text that
 * they hold: none is 0 px or off the screen, and each touch lands on the control that it aims at.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.LEGACY)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class ScreenFitTest {

    @Test
    public void theScreensFromTheStartFitAPhone() throws Exception {
        Activity main = follow(launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), StartActivity.class)));
        assertFits(main, "Discover");
        View tabs = main.findViewById(com.calvotia.read.R.id.rvTab);
        for (String tab : new String[] {"Library", "Rewards", "Me"}) {
            touch(find(tabs, tab));
            // Each tab touch must make visible the fragment whose trimmed class name is Tab plus
            // the label.
            assertTrue(tab + " opens", shownFragments((FragmentActivity) main).contains("Tab" + tab));
            assertFits(main, tab);
        }
        touch(text(main, "Settings"));
        // The Settings entry is expected on the Me tab, touched last in the loop, and opens a new
        // activity that follow picks up.
        assertFits(follow(main), "Settings");
        touch(find(tabs, "Discover"));
        View closeBubble = main.findViewById(com.calvotia.read.R.id.ivMainFloatingBannerClose);
        if (closeBubble.isShown()) touch(closeBubble); // the floating bubble lies over the feed's lower right
        touch(text(main, "More"));
        Activity details = follow(main);
        assertEquals("BookDetailsActivity", details.getClass().getSimpleName());
        assertFits(details, "Book details");
    }

    private static List<String> shownFragments(FragmentActivity a) {
        List<String> names = new ArrayList<>();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // The regex drops a trailing Fragment, V2 or both in that order, so TabMeFragmentV2
            // and TabMeV2 both become TabMe.
            if (f.isVisible()) names.add(f.getClass().getSimpleName().replaceAll("(Fragment)?(V2)?$", ""));
        }
        return names;
    }

    private static Activity launch(Intent intent) throws Exception {
        ShadowLooper.pauseMainLooper();
        Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        // Two seconds of clock, in 250 ms steps, let the new screen's startup work post back
        // before the screen is inspected.
        run(2000);
        return activity;
    }

    /** The screen that activity starts next, the notification prompt dismissed on the way. */
    private static Activity follow(Activity from) throws Exception {
        // Up to 80 rounds of 250 ms, about 20 s, before the test fails; an intent without a
        // component is a system screen and is answered as cancelled so the activity carries on.
        for (int i = 0; i < 80; i++) {
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null && next.getComponent() == null) {
                shadowOf(from).receiveResult(next, Activity.RESULT_CANCELED, null);
            } else if (next != null) {
                return launch(next);
            }
            run(250);
        }
        throw new AssertionError(from.getClass().getSimpleName() + " started no screen");
    }

    private static void run(long ms) {
        for (long t = 0; t < ms; t += 250) {
            // The real sleep gives background threads time to post, and the idle then runs what
            // they posted plus any timers due within the step.
            try { Thread.sleep(250); } catch (InterruptedException e) { throw new RuntimeException(e); }
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
        }
    }

    private static List<View> windows(Activity a) {
        List<View> roots = new ArrayList<>();
        roots.add(a.getWindow().getDecorView());
        // ShadowDialog lists the dialogs shown so far, so only those still showing are added as
        // roots.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) roots.add(d.getWindow().getDecorView());
        return roots;
    }

    private static TextView text(Activity a, String word) {
        for (View root : windows(a)) {
            TextView found = find(root, word);
            if (found != null) return found;
        }
        throw new AssertionError("no \"" + word + "\" on " + a.getClass().getSimpleName());
    }

    private static TextView find(View v, String word) {
        if (!v.isShown()) return null;
        // contentEquals compares characters, so a spanned or styled label still matches its plain
        // string.
        if (v instanceof TextView t && word.contentEquals(t.getText())) return t;
        if (v instanceof ViewGroup g) for (int i = 0; i < g.getChildCount(); i++) {
            TextView found = find(g.getChildAt(i), word);
            if (found != null) return found;
        }
        return null;
    }

    /** A finger on the middle of the view: the touch must reach the view or the control around it. */
    private static void touch(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // The centre is taken in window coordinates, the frame in which the root view dispatches
        // touches.
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        View target = v;
        while (!target.isClickable() && target.getParent() instanceof View p) target = p;
        boolean[] reached = {false};
        // The listener returns false, so the view still handles the touch and its click runs.
        target.setOnTouchListener((view, event) -> {
            reached[0] = true;
            return false;
        });
        long now = SystemClock.uptimeMillis();
        // Both events go in at the root, so a view drawn over the target would take the touch and
        // the assertion would fail.
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        target.setOnTouchListener(null);
        assertTrue("a touch on " + describe(v) + " reaches it", reached[0]);
        run(2000);
    }

    private static void assertFits(Activity a, String screen) {
        List<String> faults = new ArrayList<>();
        for (View root : windows(a)) check(root, root, faults);
        assertEquals(screen + ": " + faults, 0, faults.size());
    }

    private static void check(View root, View v, List<String> faults) {
        if (!v.isShown()) return;
        // A view counts as content when it is text with characters, an image with a drawable, or
        // anything clickable; other containers are not judged themselves.
        boolean shows = v instanceof TextView t ? t.getText().length() > 0 || v.isClickable()
                : v instanceof ImageView i ? i.getDrawable() != null || v.isClickable() : v.isClickable();
        if (shows) {
            int[] at = new int[2];
            v.getLocationInWindow(at);
            if (v.getWidth() == 0 || v.getHeight() == 0) faults.add(describe(v) + " is 0 px");
            else if (!inScroller(v) && (at[0] < -1 || at[1] < -1 || at[0] + v.getWidth() > root.getWidth() + 1
                    || at[1] + v.getHeight() > root.getHeight() + 1)) faults.add(describe(v) + " is off the screen");
        }
        if (v instanceof ViewGroup g) for (int i = 0; i < g.getChildCount(); i++) check(root, g.getChildAt(i), faults);
    }

    private static boolean inScroller(View v) {
        // Walks up the parents until one is a scrolling container or the parent is no longer a
        // View.
        for (Object p = v.getParent(); p instanceof View view; p = view.getParent()) {
            if (view instanceof ScrollView || view instanceof HorizontalScrollView || view instanceof NestedScrollView
                    || view instanceof RecyclerView || view instanceof ViewPager || view instanceof AbsListView) return true;
        }
        return false;
    }

    private static String describe(View v) {
        // The fault message names the view's class, its resource entry name and, for text views,
        // its text.
        String id = v.getId() == View.NO_ID ? "" : "#" + v.getResources().getResourceEntryName(v.getId());
        return v.getClass().getSimpleName() + id + (v instanceof TextView t ? " \"" + t.getText() + "\"" : "");
    }
}
