package listener;

import app.bookstore.StageProgressDelegate;
import app.gallery.TaskEventListener;

/**
 * A mission row's stage-claim tap (kind 6: a StageProgressDelegate's row), handed to the rewards
 * page through its adapter's reward listener; with none set the tap does nothing.
 */
public final class StageClaimListener implements TaskEventListener {
    public final Object owner;
    public final int kind;

    public StageClaimListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onTaskEvent(int position, String message) {
        if (kind == 6) {
            StageProgressDelegate delegate = (StageProgressDelegate) owner;
            if (delegate.adapter.rewardPopup != null) {
                delegate.adapter.rewardPopup.onTaskEvent(position, message);
            }
        }
    }
}
