package tasks;

import com.calvotia.read.App;

/** Runnable chosen by index: 9 runs App's reader scroll-way migration once. */
public final class IndexedTask implements Runnable {

    public final Object target;
    public final int index;

    public IndexedTask(Object target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public void run() {
        if (index == 9) {
            ((App) target).runMigrationOnce();
        }
    }
}
