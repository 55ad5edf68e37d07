/*
 * Applied to home tabs, it sets the shared flag when a tab's tag equals the event's requested tab.
 */
package app.di;

import com.calvotia.read.model.entity.HomeTabBean;
import com.calvotia.read.model.event.ChangeTabEvent;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

/** Marks the event as handled when a tab with the requested tag is found. */
public final class TabSelectedConsumer implements Consumer<com.calvotia.read.model.entity.HomeTabBean> {
    public final ChangeTabEvent event;
    public final AtomicBoolean handled;
    public TabSelectedConsumer(ChangeTabEvent event, AtomicBoolean handled) {
        this.event = event;
        this.handled = handled;
    }
    @Override
    public void accept(com.calvotia.read.model.entity.HomeTabBean it) {
        // The flag is never reset, so one match anywhere keeps it true. Tags are compared with ==.
        if (it.getTag() == event.getTab()) {
            handled.set(true);
        }
    }
}
