package com.calvotia.read.model.scheduler;

import com.calvotia.read.utils.scheduler.Scheduler;

/**
 * Package-private Scheduler.Task subclass that adds nothing, so it behaves exactly like Task.
 */
class DiscoverDialogScheduler$1 extends Scheduler.Task {
}
