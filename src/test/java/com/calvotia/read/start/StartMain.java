package com.calvotia.read.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start command (mvn -B -q test-compile exec:exec@start): the app under Robolectric, its host here. It launches
 * the manifest's launcher activity, follows each activity that one starts (StartActivity hands on to MainActivity),
 * prints the view tree of every screen it reached (class, id and text of each shown view) and draws the last one to
 * target/screen.png.
 */
public final class StartMain {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Run.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @LooperMode(LooperMode.Mode.LEGACY)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Run {

        @Test
        public void start() throws Exception {
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClassName("com.calvotia.read", "com.calvotia.read.ui.start.StartActivity");
            View shown = null;
            for (int screens = 0; intent != null && screens < 5; screens++) {
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                // posted work waits for the clock, as on a device (unpaused, an image set in a pre-draw pass re-enters the traversal)
                ShadowLooper.pauseMainLooper();
                Activity activity = Robolectric.buildActivity(type, intent).setup().get();
                // The screen's work runs on background threads against the backend and posts back:
                // let the clock run (its timers too) until it starts the next screen or 20 s pass.
                intent = null;
                for (int second = 0; intent == null && second < 20; second++) {
                    Thread.sleep(250);
                    ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
                    Intent next = shadowOf(activity).getNextStartedActivity();
                    if (next != null && next.getComponent() == null) {
                        // a system screen (the notification-permission prompt): the user dismisses it
                        System.out.println("-- " + next.getAction() + ": dismissed");
                        shadowOf(activity).receiveResult(next, Activity.RESULT_CANCELED, null);
                    } else {
                        intent = next;
                    }
                }
                System.out.println("== " + type.getName() + (activity.isFinishing() ? " (finished)" : ""));
                shown = activity.getWindow().getDecorView();
                print(shown, "");
            }
            Bitmap bitmap = Bitmap.createBitmap(shown.getWidth(), shown.getHeight(), Bitmap.Config.ARGB_8888);
            shown.draw(new Canvas(bitmap));
            try (java.io.FileOutputStream out = new java.io.FileOutputStream("target/screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot " + shown.getWidth() + "x" + shown.getHeight() + " -> target/screen.png");
        }

        private static void print(View view, String indent) {
            if (view.getVisibility() != View.VISIBLE) return;
            StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
            if (view.getId() != View.NO_ID) {
                try {
                    line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
                } catch (Resources.NotFoundException e) {
                    line.append(" #").append(view.getId());
                }
            }
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                line.append(" \"").append(((TextView) view).getText()).append('"');
            }
            System.out.println(line);
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
