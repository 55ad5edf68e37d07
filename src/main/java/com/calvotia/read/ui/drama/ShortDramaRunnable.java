/*
 * Posted task whose action picks the work done on target. Action 0 clears a dispatcher's scheduled
 * flag and drains it, and action 1 marks the pack unlock dialog's store sheet as not shown. Any
 * other action runs the feed controller's deferred page update.
 */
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
                dispatcher.setScheduled(false);
                dispatcher.drain();
                return;
            }
            case 1: {
                ((ShortDramaPackUnlockDialogFragment) target).setStoreSheetShown(false);
                return;
            }
            default:
                DramaFeedController controller = (DramaFeedController) target;
                // The pending flag is reset before any other step, including the reposting branch
                // below.
                controller.setUpdatePending(false);
                // A frozen controller skips the whole update; only the pending flag is reset.
                if (!controller.isFrozen()) {
                    // While a layout is being computed, the work is put off by posting it again.
                    if (controller.getFeedRecyclerView().isComputingLayout()) {
                        controller.postUpdate();
                    } else {
                        ItemSubmission submission = controller.getPendingSubmit();
                        if (submission != null) {
                            // A queued submission is applied first, so the page switch, preload
                            // and auto-advance that follow run against the submitted items.
                            controller.submitEpisodes(submission.getItems(), submission.getInitialPosition(), submission.getOnSubmitted());
                        }
                        controller.switchToCurrentPage(false);
                        controller.preloadNextEpisode();
                        controller.autoAdvanceIfEnded();
                        // The resume payload goes out only when the pager is idle (scroll state
                        // 0); otherwise the id stays set for a later run.
                        if (controller.getPager().getScrollState() == 0) {
                            ShortDramaFeedAdapter adapter = controller.getAdapter();
                            String payload = adapter.getResumeEpisodeId();
                            if (payload != null) {
                                // The id is cleared before enqueuing, so each resume id is
                                // delivered once.
                                adapter.setResumeEpisodeId(null);
                                adapter.getPayloadDispatcher().enqueueChange(payload, "page_state_payload");
                            }
                        }
                    }
                }
                return;
        }
    }
}
