/*
 * Any index other than 13 does nothing. For 13, target must be an HttpResult whose data is an
 * AdvertsConfig, or the casts throw.
 */
package app.task;

import com.calvotia.read.model.db.AdvertsConfigManager;
import com.calvotia.read.model.entity.AdvertsConfig;
import com.calvotia.read.model.entity.HttpResult;

/** Runnable chosen by index: 13 stores the adverts config MainActivity refetched. */
public final class IndexedRunnable implements Runnable {

    /**
     * Its required type depends on index.
     */
    public final Object target;
    public final int index;

    public IndexedRunnable(Object target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public void run() {
        if (index == 13) {
            AdvertsConfigManager.getInstance().saveConfig((AdvertsConfig) ((HttpResult) target).getData());
        }
    }
}
