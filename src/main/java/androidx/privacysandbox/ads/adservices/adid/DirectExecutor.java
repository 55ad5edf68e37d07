package androidx.privacysandbox.ads.adservices.adid;

import java.util.concurrent.Executor;

/**
 * Executor lambda of the Google credential requests (LoginActivity, LoginFragment): kind 0, the
 * only kind used, runs each task at once on the calling thread.
 */
public final class DirectExecutor implements Executor {
    public final int kind;

    public DirectExecutor(int kind) {
        this.kind = kind;
    }

    @Override
    public final void execute(Runnable command) {
        command.run();
    }
}
