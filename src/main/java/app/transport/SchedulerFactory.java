/*
 * Provider that builds one of two objects according to kind, fetching its dependencies from four
 * other providers on every get call. Kind 0 builds a ScheduledTask from a context, event storage
 * and a scheduler config. Any other kind builds an n_2 from an executor, event storage, a
 * ScheduledTask and a sync guard.
 */
package app.transport;

import android.content.Context;

import androidx.work.impl.model.n_2;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;

import app.guard.SyncGuard;
import app.provider.ValueProvider;
import app.store.EventStorage;
import app.task.ScheduledTask;
import app.time.TimeSource;

import java.util.concurrent.Executor;

public final class SchedulerFactory implements ValueProvider {
    public final int kind;
    public final ValueProvider contextProvider;
    public final ValueProvider eventStoreProvider;
    public final ValueProvider schedulerProvider;
    public final ValueProvider guardProvider;

    public SchedulerFactory(ValueProvider contextProvider, ValueProvider eventStoreProvider, ValueProvider schedulerProvider, ValueProvider guardProvider, int kind) {
        this.kind = kind;
        this.contextProvider = contextProvider;
        this.eventStoreProvider = eventStoreProvider;
        this.schedulerProvider = schedulerProvider;
        this.guardProvider = guardProvider;
    }

    @Override
    public final Object get() {
        // The four providers must supply different types depending on kind: for 0, Context,
        // EventStorage, SchedulerConfig and TimeSource; otherwise, Executor, EventStorage,
        // ScheduledTask and SyncGuard.
        switch (this.kind) {
            case 0: {
                Context context = (Context) this.contextProvider.get();
                EventStorage eventStore = (EventStorage) this.eventStoreProvider.get();
                // schedulerProvider must be a SchedulerConfigProvider here, or the cast throws
                // ClassCastException.
                SchedulerConfig config = (SchedulerConfig) ((SchedulerConfigProvider) this.schedulerProvider).get();
                TimeSource clock = (TimeSource) this.guardProvider.get();
                return new ScheduledTask(context, 8, eventStore, config);
            }
            default: {
                Executor executor = (Executor) this.contextProvider.get();
                EventStorage eventStore = (EventStorage) this.eventStoreProvider.get();
                // schedulerProvider must be a SchedulerFactory with kind 0, because only that
                // branch returns a ScheduledTask; a factory of any other kind fails this cast.
                ScheduledTask task = (ScheduledTask) ((SchedulerFactory) this.schedulerProvider).get();
                SyncGuard guard = (SyncGuard) this.guardProvider.get();
                return new n_2(executor, eventStore, task, guard);
            }
        }
    }
}
