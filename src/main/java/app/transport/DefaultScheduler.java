/*
 * Takes an executor, a backend lookup, a scheduled task, event storage and a sync guard at
 * construction and stores each one in a public final field. Its shared static logger is named
 * after RuntimeCore.
 */
package app.transport;

import app.backend.BackendLookup;
import app.guard.SyncGuard;
import app.runtime.RuntimeCore;
import app.store.EventStorage;
import app.task.ScheduledTask;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

public final class DefaultScheduler implements EventScheduler {
  /**
   * The logger name comes from RuntimeCore's class, not from this class.
   */
  public static final Logger LOGGER = Logger.getLogger(RuntimeCore.class.getName());
  public final Executor executor;

  public final BackendLookup eventStore;

  public final ScheduledTask transportContext;

  public final EventStorage workScheduler;
  public final SyncGuard synchronizationGuard;

  public DefaultScheduler(
      Executor executor,
      BackendLookup eventStore,
      ScheduledTask transportContext,
      EventStorage workScheduler,
      SyncGuard synchronizationGuard) {
    this.executor = executor;

    this.eventStore = eventStore;
    this.transportContext = transportContext;
    this.workScheduler = workScheduler;
    this.synchronizationGuard = synchronizationGuard;
  }

}
