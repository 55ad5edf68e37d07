package com.calvotia.read.ui.drama;

public final class ShortDramaRunnable implements Runnable {
    public final int action;
    public final Object target;

    public ShortDramaRunnable(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void run() {
        switch (action) {
            case 0: {
                ChangeDispatcher dispatcher = (ChangeDispatcher) target;
                // scheduled is already false while drain runs.
                dispatcher.scheduled = false;
                dispatcher.drain();
                return;
            }
            case 1: {
                ((ShortDramaPackUnlockDialogFragment) target).storeSheetShown = false;
                return;
            }
            default:
                DramaFeedController controller = (DramaFeedController) target;
                // The pending flag is cleared on every run, even when a frozen controller skips
                // the rest.
                controller.updatePending = false;
                if (!controller.isFrozen) {
                    // While T() returns true, the work is put off by scheduling layout again.
                    if (controller.feedRecyclerView.T()) {
                        controller.scheduleLayout();
                    } else {
                        // Pending items are submitted first. Page switching, preloading and
                        // auto-advance then run in that order.
                        ItemSubmission submission = controller.pendingSubmit;
                        if (submission != null) {
                            controller.submitEpisodes(submission.items, submission.initialPosition, submission.onSubmitted);
                        }
                        controller.switchToCurrentPage(false);
                        controller.preloadNextEpisode();
                        controller.autoAdvanceIfEnded();
                        // The resume payload goes out only when the pager is idle (state 0). It is
                        // cleared before being enqueued, so it is sent once.
                        if (controller.pager.getScrollState() == 0) {
                            ShortDramaFeedAdapter adapter = controller.adapter;
                            String payload = adapter.resumeEpisodeId;
                            if (payload != null) {
                                adapter.resumeEpisodeId = null;
                                adapter.payloadDispatcher.enqueueChange(payload, "page_state_payload");
                            }
                        }
                    }
                }
                return;
        }
    }
}
