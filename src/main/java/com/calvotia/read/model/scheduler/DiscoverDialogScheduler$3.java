package com.calvotia.read.model.scheduler;

import com.calvotia.read.utils.scheduler.Scheduler;

/**
 * Package-private Scheduler.Task subclass that adds nothing, so it behaves exactly like Task.
 */
class DiscoverDialogScheduler$3 extends Scheduler.Task {
}
