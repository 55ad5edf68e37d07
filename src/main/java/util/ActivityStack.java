package util;

import android.app.Activity;

import java.util.Stack;

/** The activities now open, oldest first; base activities add and remove themselves. */
public final class ActivityStack {

    private static final ActivityStack INSTANCE = new ActivityStack();

    public static final Stack<Activity> activities = new Stack<>();

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }
}
