package com.calvotia.read.ui.store.third;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import org.greenrobot.eventbus.EventBus;

import com.calvotia.read.model.HomeTab;
import com.calvotia.read.model.event.ChangeTabEvent;

/**
 * Click listener of the read-record rows (the other kinds of the merged listener were library copies
 * nothing builds): one kind shows the Discover tab, the other shows it and closes the screen. The
 * target is the row's binder.
 */
public final class DispatchClickListener implements View.OnClickListener {
    public final Object target;
    public final int selector;

    public DispatchClickListener(Object obj, int selector) {
        this.selector = selector;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.selector) {
            case 5:
                // The read-record header's "more" button: the Home screen switches to the Discover tab.
                EventBus.getDefault().post(new ChangeTabEvent(HomeTab.Discover));
                return;
            case 6: {
                // The tab change is posted before the host activity is finished.
                EventBus.getDefault().post(new ChangeTabEvent(HomeTab.Discover));
                Context context = view.getContext();
                while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                    context = ((ContextWrapper) context).getBaseContext();
                }
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
                return;
            }
            default:
                return;
        }
    }
}
