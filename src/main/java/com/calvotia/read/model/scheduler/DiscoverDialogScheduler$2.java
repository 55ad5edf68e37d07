package com.calvotia.read.model.scheduler;

import com.calvotia.read.utils.scheduler.Scheduler;

/**
 * Package-private Scheduler.Task subclass with no members, so it behaves like its parent.
 */
class DiscoverDialogScheduler$2 extends Scheduler.Task {
}
