/*
 * Meant for forEach over home tabs: any tab whose tag equals the event's requested tab sets the
 * shared flag to true.
 */
package app.glue;

import com.calvotia.read.MainActivity;
import com.calvotia.read.model.entity.HomeTabBean;
import com.calvotia.read.model.event.ChangeTabEvent;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

/**
 * Flags when a home tab matches the tab requested by the event.
 */
public final class TabMatchConsumer implements Consumer<HomeTabBean> {

    public final ChangeTabEvent event;
    public final AtomicBoolean matched;

    public TabMatchConsumer(ChangeTabEvent event, AtomicBoolean matched) {
        this.event = event;
        this.matched = matched;
    }

    @Override
    public void accept(HomeTabBean item) {
        int tab = MainActivity.defaultTabIndex;
        // The flag is never reset here, so one match is enough and it stays true.
        if (item.getTag() == event.getTab()) {
            matched.set(true);
        }
    }
}
