/*
 * Runnable that holds a tasks view with a position, count and animate flag, so the view's
 * applyProgress can be run later. run always passes the fixed tag "applyPost" along with the
 * stored values.
 */
package app.gallery;

import com.calvotia.read.ui.widget.MissionProgressTasksView;

public final class MissionTaskRunnable implements Runnable {

    public final MissionProgressTasksView tasksView;
    public final int position;
    public final int count;
    public final boolean animate;

    public MissionTaskRunnable(MissionProgressTasksView tasksView, int position, int count, boolean animate) {
        this.tasksView = tasksView;
        this.position = position;
        this.count = count;
        this.animate = animate;
    }

    @Override
    public void run() {
        tasksView.applyProgress(position, count, "applyPost", animate);
    }
}
